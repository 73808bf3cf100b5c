/*
 * Address list view that shows or appends result lists, each call carrying a boolean next flag.
 */
package contract;

import com.tellador.customer.model.entity.res.AddressListResult;

import java.util.List;

public interface AddressListView extends BaseView {
    void showAddressList(List<AddressListResult> items, boolean next);

    void appendAddressList(List<AddressListResult> items, boolean next);
}
