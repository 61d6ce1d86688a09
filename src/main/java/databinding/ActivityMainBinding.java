/*
 * Inflates the activity_main layout once and keeps its root view, which the activity takes as its
 * content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import labs.emeraldys.besthindipaheliquiz.R;

/** View binding of layout activity_main. */
public final class ActivityMainBinding {
    private final View rootView;

    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Passing no parent returns the view unattached, so the caller must attach it, for example
        // with setContentView.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
