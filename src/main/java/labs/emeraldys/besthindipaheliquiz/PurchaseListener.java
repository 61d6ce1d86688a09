/*
 * Receives purchase results from the billing flow that QuizHelper launches. On OK, each purchase
 * in the PURCHASED state is consumed through the shared QuizHelper.billingClient, and
 * ConsumeListener grants the product once consumption succeeds. Any other result shows a toast and
 * ends the billing connection: one text for a user cancel, another for everything else. The
 * context and coins view given at construction are passed on to the grant step.
 */
package labs.emeraldys.besthindipaheliquiz;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

class PurchaseListener implements PurchasesUpdatedListener {
    final Context context;
    final TextView view;
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, final List<Purchase> purchases) {
        // An OK result with a null list falls into the else branch and shows the generic error
        // toast.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            Log.e("TAG: ", "onPurchasesUpdated");
            for (Purchase purchase : purchases) {
                // Pending and other states are skipped here, so they are neither consumed nor
                // granted by this listener.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    Log.e("TAG: ", "purchased");
                    ConsumeParams consumeParams =
                            ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    QuizHelper.billingClient.consumeAsync(consumeParams, new ConsumeListener(this, purchase));
                }
            }
        } else {
            if (billingResult.getResponseCode() ==
                    BillingClient.BillingResponseCode.USER_CANCELED) {
                Toast.makeText(context, "Transaction Cancelled",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Error! Please Try Again Later",
                        Toast.LENGTH_SHORT).show();
            }
            QuizHelper.billingClient.endConnection();
        }
    }
    PurchaseListener(Context listenerContext, TextView coinsView) {
        context = listenerContext;
        view = coinsView;
    }
}
