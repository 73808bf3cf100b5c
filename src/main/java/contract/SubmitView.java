/*
 * Submit view callbacks for submitting, submitted, hiding the dialog and retry.
 */
package contract;

public interface SubmitView extends BaseView {
    void showSubmitting();

    void showSubmitted();

    void hideDialog();

    void showRetry();
}
