// Stand-in for the Mobile Ads full-screen content callback: dismissed, failed to show, shown.
package b1;

public interface l_2 {
    void b();

    void c(b_2 error);

    void e();
}
