/*
 * Pairs an optional date with a selection flag that starts false; nothing here keeps only one row
 * checked, so the holder of the list decides that.
 */
package com.tellador.customer.model.entity.table;

import java.util.Date;

/**
 * A day or a delivery time to pick when confirming an order; no date means as soon as possible.
 */
public class ConfirmProductDate {
    private Date date;
    private boolean isChecked;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
