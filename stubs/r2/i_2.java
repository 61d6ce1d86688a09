// Stand-in for the Play services Task: created already complete (success with a result, or
// failure with an exception); listeners are posted to the main thread.
package r2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class i_2<T> {
    private final T result;
    private final Exception failure;

    /** A successful task when failure is null, a failed one otherwise. */
    public i_2(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public boolean q() {
        return failure == null;
    }

    public T n() {
        return result;
    }

    public i_2<T> e(e_2<T> listener) {
        return post(true, () -> listener.a(this));
    }

    public i_2<T> c(Activity activity, e_2<T> listener) {
        return e(listener);
    }

    public i_2<T> i(g_2<? super T> listener) {
        return post(q(), () -> listener.b(result));
    }

    public i_2<T> g(f_2 listener) {
        return post(!q(), () -> listener.e(failure));
    }

    /** Tasks here are never canceled. */
    public i_2<T> b(d_2 listener) {
        return this;
    }

    private i_2<T> post(boolean when, Runnable call) {
        if (when) {
            new Handler(Looper.getMainLooper()).post(call);
        }
        return this;
    }
}
