// Stand-in for the Play services Task success listener.
package r2;

public interface g_2<T> {
    void b(T result);
}
