// Stand-in for Play Billing's SkuDetails: a product and its price text.
package com.android.billingclient.api;

public class SkuDetails {
    final String product;
    private final String price;

    SkuDetails(String product, String price) {
        this.product = product;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
