/*
 * Shares an image of the given layout on every click. On the first recorded share it also grants
 * 100 coins, marks the share as done, and two seconds later refreshes the coin label and hides the
 * badge through CoinsRefresher.
 */
package labs.emeraldys.besthindipaheliquiz;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

class ShareClickListener implements View.OnClickListener {

    final PaheliQuizFragment fragment;
    final TextView coinsText;
    final TextView badge;
    final ConstraintLayout shareLayout;

    ShareClickListener(PaheliQuizFragment fragment, TextView coinsText, TextView badge, ConstraintLayout shareLayout) {
        this.fragment = fragment;
        this.coinsText = coinsText;
        this.badge = badge;
        this.shareLayout = shareLayout;
    }

    @Override
    public void onClick(View v) {
        // The "whatsapp_shared" flag is set right after the coins are added, so later clicks only
        // share and never pay again.
        if (!QuizHelper.isWhatsappShared(fragment.getActivity())) {
            QuizHelper.addCoins(fragment.getActivity(), 100);
            QuizHelper.saveStringPreference(fragment.getActivity(), "paheliIndex","yes", "whatsapp_shared");
            fragment.coins = QuizHelper.getCoins(fragment.getActivity(), "paheliCoins");
            // Created on the click thread, the Handler posts the refresh back to that thread after
            // 2000 ms. The coin count was already updated in fragment.coins.
            Handler handler = new Handler();
            handler.postDelayed(new CoinsRefresher(this), 2000);
        }
        QuizHelper.shareLayoutImage(fragment.getActivity(), shareLayout);
    }
}
