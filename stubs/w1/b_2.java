// Stand-in for the Mobile Ads reward item.
package w1;

public class b_2 {}
