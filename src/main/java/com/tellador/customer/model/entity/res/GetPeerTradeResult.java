package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * The trades (industries) to pick from.
 */
public class GetPeerTradeResult {
    private List<PeerTradeResult> tradeList;

    public List<PeerTradeResult> getTradeList() {
        return tradeList;
    }

    public void setTradeList(List<PeerTradeResult> tradeList) {
        this.tradeList = tradeList;
    }

}
