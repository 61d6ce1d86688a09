// Stand-in for the strategy type SuppressionBridge returns.
package r3;

public abstract class c_2 {
}
