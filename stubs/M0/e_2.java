// Stand-in for Play Billing's SkuDetailsResponseListener.
package M0;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import java.util.List;

public interface e_2 {
    void a(BillingResult result, List<SkuDetails> details);
}
