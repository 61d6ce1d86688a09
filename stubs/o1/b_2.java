// Stand-in for the Mobile Ads app-open ad load callback: failed, loaded.
package o1;

import b1.m_2;

public interface b_2 {
    void a(m_2 error);

    void b(a_2 ad);
}
