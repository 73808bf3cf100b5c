/*
 * View callbacks for account changes, denied permissions and logout.
 */
package contract;

public interface AccountView extends BaseView {
    void onAccountChanged();

    void onPermissionDenied();

    void onLogout();
}
