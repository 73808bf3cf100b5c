/*
 * Delete view callbacks that report a delete result and close the screen.
 */
package contract;

public interface DeleteView extends BaseView {
    void showDeleteResult();

    void close();
}
