// Stand-in for Play Billing's PurchasesUpdatedListener.
package M0;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import java.util.List;

public interface d_2 {
    void a(BillingResult result, List<Purchase> purchases);
}
