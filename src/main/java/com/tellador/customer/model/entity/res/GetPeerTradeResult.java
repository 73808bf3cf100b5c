/*
 * Carries the list of trades offered for choice together with the trade the user already has.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * The trades (industries) to pick from.
 */
public class GetPeerTradeResult {
    private List<PeerTradeResult> tradeList;
    /** The user's own trade. */
    private String peerTrade;

    /**
     * Only a getter exists; nothing in this class sets peerTrade.
     */
    public String getPeerTrade() {
        return peerTrade;
    }

    public List<PeerTradeResult> getTradeList() {
        return tradeList;
    }

    public void setTradeList(List<PeerTradeResult> tradeList) {
        this.tradeList = tradeList;
    }
}
