// Stand-in for Play Billing's ConsumeResponseListener.
package M0;

import com.android.billingclient.api.BillingResult;

public interface c_2 {
    void a(BillingResult result, String token);
}
