/*
 * Pairs a reason text with a selection flag that starts false; the item does not enforce a single
 * choice, so any exclusivity is up to the list's holder.
 */
package com.tellador.customer.model.entity.table;

/**
 * A reason to pick in the refund and after-sale dialogs.
 */
public class DialogRefundReasonItem {
    private String item;
    private boolean isChecked;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
