/*
 * Runs after a purchase has been consumed. On an OK result it turns the purchase's product list
 * into text and hands it to QuizHelper.handleSkuPurchase, together with the owning
 * PurchaseListener's context and coins view.
 */
package labs.emeraldys.besthindipaheliquiz;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

class ConsumeListener implements ConsumeResponseListener {
    final PurchaseListener owner;
    final Purchase purchase;
    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.e("TAG: ", "Consumed");
            Log.e("TAG: getSkus ", String.valueOf(purchase.getSkus()));
            // String.valueOf on the product list gives text like "[ph_coins_6]", and
            // handleSkuPurchase strips the brackets before matching. Any other response code does
            // nothing.
            QuizHelper.handleSkuPurchase(owner.context, owner.view, String.valueOf(purchase.getSkus()));
        }
    }
    ConsumeListener(PurchaseListener purchaseListener, Purchase consumedPurchase) {
        owner = purchaseListener;
        purchase = consumedPurchase;
    }
}
