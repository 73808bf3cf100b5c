/*
 * Checkout view callbacks for deletion, result, retry, hiding the dialog and closing.
 */
package contract;

public interface CheckoutView extends BaseView {
    void showDeleted();

    void showCheckoutResult();

    void close();

    void hideCheckoutDialog();

    void showCheckoutRetry();
}
