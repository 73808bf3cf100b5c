package com.tellador.customer.model.entity.type;

public class PriceSortType {
}
