/*
 * Shows a themed alert with a start and a skip button and forwards each press to the listener
 * given through setAdListener; the fragment keeps no other state.
 */
package labs.emeraldys.besthindipaheliquiz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Asks before a rewarded interstitial ad: the user starts it or skips it, and the listener is
 * told which.
 */
public class AdDialogFragment extends DialogFragment {

    public interface AdListener {
        void onAdStart();

        void onAdSkipped();
    }

    /**
     * Read inside the click lambdas at press time, so it must be set before the user answers the
     * dialog.
     */
    private AdListener adListener;

    public static AdDialogFragment newInstance() {
        return new AdDialogFragment();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder uses getActivity(), so the dialog can only be built while the fragment is
        // attached.
        return new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme)
                .setMessage(R.string.ad_dialog_message)
                .setPositiveButton(R.string.ad_dialog_start, (dialog, which) -> adListener.onAdStart())
                .setNegativeButton(R.string.ad_dialog_skip, (dialog, which) -> adListener.onAdSkipped())
                .create();
    }
}
