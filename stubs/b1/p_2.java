// Stand-in for the Mobile Ads reward-earned listener.
package b1;

import w1.b_2;

public interface p_2 {
    void a(b_2 reward);
}
