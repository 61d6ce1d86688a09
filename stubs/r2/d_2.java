// Stand-in for the Play services Task canceled listener.
package r2;

public interface d_2 {
    void a();
}
