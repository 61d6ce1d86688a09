// Stand-in for the Play services Task failure listener.
package r2;

public interface f_2 {
    void e(Exception e);
}
