/*
 * Pairs a type number and a name with a list of PeerTradeResult entries. The list has no default,
 * so getTradeList returns null until setTradeList runs, and after that it returns the held list
 * itself rather than a copy.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * The trades (industries) the user likes; saved back as read.
 */
public class MyLikePeerTradeResult {
    private int type;
    private String name;
    private List<PeerTradeResult> tradeList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PeerTradeResult> getTradeList() {
        return tradeList;
    }

    public void setTradeList(List<PeerTradeResult> tradeList) {
        this.tradeList = tradeList;
    }
}
