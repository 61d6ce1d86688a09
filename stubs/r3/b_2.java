// Stand-in for the strategy SuppressionBridge creates.
package r3;

public class b_2 extends c_2 {
}
