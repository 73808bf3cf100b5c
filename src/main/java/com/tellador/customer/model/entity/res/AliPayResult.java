package com.tellador.customer.model.entity.res;

public class AliPayResult {
}
