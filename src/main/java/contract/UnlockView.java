/*
 * Unlock view for an unlock success or a status code with its message.
 */
package contract;

public interface UnlockView extends BaseView {
    void showUnlockSuccess();

    void showStatus(Integer code, String message);
}
