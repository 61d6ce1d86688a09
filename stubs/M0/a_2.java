// Stand-in for Play Billing's BillingClientStateListener.
package M0;

import com.android.billingclient.api.BillingResult;

public interface a_2 {
    void a(BillingResult result);

    void b();
}
