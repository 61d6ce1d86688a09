// Stand-in for the Mobile Ads rewarded ad load callback: failed, loaded.
package w1;

import b1.m_2;

public interface d_2 {
    void a(m_2 error);

    void b(c_2 ad);
}
