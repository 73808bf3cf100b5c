/*
 * View callbacks that show a success state and close the screen.
 */
package contract;

public interface SuccessView extends BaseView {
    void close();

    void showSuccess();
}
