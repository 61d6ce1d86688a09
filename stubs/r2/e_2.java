// Stand-in for the Play services Task completion listener.
package r2;

public interface e_2<T> {
    void a(i_2<T> task);
}
