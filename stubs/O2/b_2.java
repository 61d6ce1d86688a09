// Stand-in for Play In-App Review's review info.
package O2;

public class b_2 {
}
