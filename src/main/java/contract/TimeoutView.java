/*
 * View callbacks that show a timeout state and close the screen.
 */
package contract;

public interface TimeoutView extends BaseView {
    void close();

    void showTimeout();
}
