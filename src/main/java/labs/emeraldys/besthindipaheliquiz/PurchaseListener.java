package labs.emeraldys.besthindipaheliquiz;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

class PurchaseListener implements M0.d_2 {
    final Context context;
    final TextView view;
    @Override
    public void a(BillingResult billingResult, final List<Purchase> purchases) {
        if (billingResult.b() == BillingClient.BillingResponseCode.OK && purchases != null) {
            Log.e("TAG: ", "onPurchasesUpdated");
            for (Purchase purchase : purchases) {
                if (purchase.b() == Purchase.PurchaseState.PURCHASED) {
                    Log.e("TAG: ", "purchased");
                    M0.b_2 consumeParams =
                            M0.b_2.b()
                                    .b(purchase.c())
                                    .a();
                    QuizHelper.billingClient.a(consumeParams, new ConsumeListener(this, purchase));
                }
            }
        } else {
            if (billingResult.b() ==
                    BillingClient.BillingResponseCode.USER_CANCELED) {
                Toast.makeText(context, "Transaction Cancelled",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Error! Please Try Again Later",
                        Toast.LENGTH_SHORT).show();
            }
            QuizHelper.billingClient.b();
        }
    }
    PurchaseListener(Context listenerContext, TextView coinsView) {
        context = listenerContext;
        view = coinsView;
    }
}
