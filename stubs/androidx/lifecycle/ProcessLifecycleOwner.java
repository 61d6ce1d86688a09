// Stand-in for androidx's ProcessLifecycleOwner: the whole app's lifecycle. ON_START when the
// app's first activity starts, ON_STOP when its last one stops, dispatched to each observer
// through lifecycle-common's Lifecycling (which finds generated adapters).
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static ProcessLifecycleOwner owner;
    private final Application application;
    private final Registry registry = new Registry();
    private int startedActivities;

    private ProcessLifecycleOwner(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Counter());
    }

    /** The owner of the running application. */
    public static ProcessLifecycleOwner get() {
        Application application = ActivityThread.currentApplication();
        if (owner == null || owner.application != application) {
            owner = new ProcessLifecycleOwner(application);
        }
        return owner;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public class Registry extends Lifecycle {
        private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
        private State state = State.CREATED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            // A new observer gets no events for the state already reached, unlike androidx's
            // LifecycleRegistry, which brings it up to the current state on adding.
            observers.put(observer, Lifecycling.lifecycleEventObserver(observer));
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void dispatch(Event event) {
            state = event.getTargetState();
            for (LifecycleEventObserver observer : observers.values()) {
                observer.onStateChanged(ProcessLifecycleOwner.this, event);
            }
        }
    }

    private class Counter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                registry.dispatch(Lifecycle.Event.ON_START);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // ON_STOP goes out at once, and ON_RESUME and ON_PAUSE are never sent, unlike
            // androidx, which also sends resume and pause and delays pause and stop briefly after
            // the last activity stops.
            if (--startedActivities == 0) {
                registry.dispatch(Lifecycle.Event.ON_STOP);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    }
}
