// Stand-in for the Mobile Ads initialization status.
package h1;

public class b_2 {}
