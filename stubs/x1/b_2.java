// Stand-in for the Mobile Ads rewarded interstitial load callback: failed, loaded.
package x1;

import b1.m_2;

public interface b_2 {
    void a(m_2 error);

    void b(a_2 ad);
}
