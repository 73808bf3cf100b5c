package com.tellador.customer.model.entity.table;

public class DialogRefundReasonItem {
}
