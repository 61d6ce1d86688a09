// Stand-in for Play Billing's BillingClient: no billing service; every flow ends unpaid
// unless a test called setNextPurchasePaid(true) just before it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Unlike Play Billing, no billing service is contacted: setup and consume always report OK, and
 * queries answer from PRICES or a default price.
 */
public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    /** The stand-in's store listing: price text per product. */
    private static final Map<String, String> PRICES =
            Map.of("ph_coins_6", "\u20b980.00", "ph_coins_7", "\u20b9400.00");
    private static boolean nextPurchasePaid;
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook only: makes the next billing flow (only that one) end paid. */
    public static void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        post(() -> listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.token));
    }

    /**
     * No purchase screen appears; the call returns OK and later reports USER_CANCELED unless the
     * paid flag was set.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean paid = nextPurchasePaid;
        nextPurchasePaid = false;
        String product = params.skuDetails.product;
        post(() -> {
            if (paid) {
                Purchase purchase = new Purchase(product, "token-" + product);
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), List.of(purchase));
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, PRICES.getOrDefault(sku, "\u20b910.00")));
        }
        post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
