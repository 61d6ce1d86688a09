package labs.emeraldys.besthindipaheliquiz;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

class ConsumeListener implements M0.c_2 {
    final PurchaseListener owner;
    final Purchase purchase;
    @Override
    public void a(BillingResult billingResult, String strings) {
        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
            Log.e("TAG: ", "Consumed");
            Log.e("TAG: getSkus ", String.valueOf(purchase.e()));
            PurchaseListener purchaseListener = owner;
            QuizHelper.handleSkuPurchase(purchaseListener.context, purchaseListener.view, String.valueOf(purchase.e()));
        }
    }
    ConsumeListener(PurchaseListener purchaseListener, Purchase consumedPurchase) {
        owner = purchaseListener;
        purchase = consumedPurchase;
    }
}
