// Stand-in for Play Billing's Purchase: a purchased product with its token.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String product;
    private final String token;

    Purchase(String product, String token) {
        this.product = product;
        this.token = token;
    }

    /**
     * Always PURCHASED here; real purchases can also be pending.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return token;
    }

    public List<String> getSkus() {
        return List.of(product);
    }
}
