/*
 * Shows the fragment's current coin count in the given text view and hides the share badge,
 * logging through QuizHelper if either update throws.
 */
package labs.emeraldys.besthindipaheliquiz;

import android.view.View;

class CoinsRefresher implements Runnable {
    final ShareClickListener listener;

    CoinsRefresher(ShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.coinsText.setText(String.valueOf(listener.fragment.coins));
            listener.badge.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            QuizHelper.logError(listener.fragment.getActivity());
        }
    }
}
