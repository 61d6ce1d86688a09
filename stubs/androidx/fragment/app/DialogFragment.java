// Stand-in for androidx's DialogFragment over the platform android.app.DialogFragment.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {
    public void show(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
