/*
 * View callbacks that signal a completed load and close the screen.
 */
package contract;

public interface LoadCompleteView extends BaseView {
    void showLoadComplete();

    void close();
}
