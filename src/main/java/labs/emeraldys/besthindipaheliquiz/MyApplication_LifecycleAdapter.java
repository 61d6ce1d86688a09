/*
 * Forwards lifecycle events to MyApplication through androidx's GeneratedAdapter interface. Only
 * ON_START is acted on: it calls app.onMoveToForeground(), and when a MethodCallsLogger is given,
 * only if the logger approves that call.
 */
package labs.emeraldys.besthindipaheliquiz;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
    final MyApplication app;

    MyApplication_LifecycleAdapter(MyApplication app) {
        this.app = app;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {

        boolean hasLogger = logger != null;
        // ON_ANY dispatches are ignored because no method listens for every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger the call always goes through; with one, approveCall can block a
            // repeat call to the same method for the same event.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                app.onMoveToForeground();
            }
            return;
        }
    }
}
