/*
 * A single hard-coded int constant named for the toast view.
 */
package res.ids;

public final class ToastIds {
    public static final int utils_toast_view = 2131559121;
}
