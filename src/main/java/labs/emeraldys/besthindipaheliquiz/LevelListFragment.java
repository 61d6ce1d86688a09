/*
 * Builds the 500-level grid screen and gates entry to each level. On creation it records itself as
 * the current screen, restyles the host activity's shared bars, and reads the menu title and
 * index, solved-question progress, highest unlocked index and coin balance through QuizHelper. The
 * grid adapter highlights every cell up to that unlocked index. A tap saves the chosen position
 * under "i" and opens PaheliQuizFragment, but only with at least 150 coins and an unlocked
 * position; otherwise a dialog or toast is shown. The reset button appears once the unlocked index
 * reaches 500; it clears "paheliCorrect" and reopens this fragment so every value is read again.
 */
package labs.emeraldys.besthindipaheliquiz;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;

public class LevelListFragment extends Fragment {

    //level, progress and coin state
    int correctCount, menuIndex, progress, coins;
    String menuTitle;
    /**
     * Created once per onCreateView and reused for every low-coin tap, where it is handed to
     * QuizHelper.showGameDialog together with the coin text view.
     */
    Dialog dialog;
    int pendingLevel = 0;

    public LevelListFragment() {
        // Required empty public constructor
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //inflate layout
        View v = inflater.inflate(R.layout.fragment_levels, container, false);

        //save the current fragment name
        QuizHelper.saveStringPreference(getActivity(), "paheliIndex", "fragment_listOne", "fragment_name");

        //set new top-bar theme and background
        ConstraintLayout topBar = getActivity().findViewById(R.id.top_bar);
        // The bars live in the host activity's layout, not in this fragment's view, so they are
        // looked up through getActivity(). SolvedListFragment sets the top bar to GONE, so setting
        // it VISIBLE here restores it when the user comes back to this screen.
        topBar.setBackgroundResource(R.color.white_background);
        topBar.setVisibility(View.VISIBLE);
        ConstraintLayout bottomBar = getActivity().findViewById(R.id.bottom_bar);
        bottomBar.setBackgroundResource(R.drawable.levels_background);

        //initialize interface objects
        GridView view = v.findViewById(R.id.levelGrid);
        FloatingActionButton reset = v.findViewById(R.id.btnReset);

        //initialize the dialog for showing alert in case of not enough coins
        dialog = new Dialog(getActivity());
        // Dialog.getWindow() is non-null for a freshly constructed Dialog, so the background can
        // be set before anything is shown.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        //initialize ads and load a rewarded ad
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // no action needed after initialization
            }
        });

        // The rewarded ad is requested right away rather than from the initialization callback,
        // which is left empty.
        QuizHelper.loadRewardedAd(getActivity());

        //get quiz menu index and name to display
        menuTitle = QuizHelper.getPreference(getActivity(), "paheliIndex", "mainmenuString");
        // Strips one leading and one trailing double quote if present, e.g. "\"abc\"" becomes abc;
        // quotes in the middle are kept.
        menuTitle = menuTitle.replaceAll("^\"|\"$", "");
        // MainMenuFragment stores 1 here before opening this screen; parseInt throws
        // NumberFormatException if the stored text is not an integer.
        menuIndex = Integer.parseInt(QuizHelper.getPreference(getActivity(), "paheliIndex", "mainmenuIndex"));

        //update progress text and get the correct progress count
        TextView progressView = getActivity().findViewById(R.id.progress_text);
        progress = QuizHelper.getCorrectCount(getActivity());
        // Shows the correct count against the fixed total, e.g. 37 becomes "37 : 500".
        progressView.setText(Integer.toString(progress) + " : 500");

        //get highest correct count and disable reset option in case
        correctCount = QuizHelper.getMaxUnlockedIndex(getActivity(), "paheliCorrect");
        // Below 500 the button is disabled and made fully transparent, so it still takes its place
        // in the layout but cannot be seen or tapped.
        if (correctCount < 500) {
            reset.setEnabled(false);
            reset.setAlpha(0f);
        }

        //get coin counts and update new values
        coins = QuizHelper.getCoins(getActivity(), "paheliCoins");
        TextView coinsView = getActivity().findViewById(R.id.coins_text);
        coins = QuizHelper.getCoins(getActivity(), "paheliCoins");
        // Shows the balance read on the previous line; this same value in the coins field decides
        // whether taps below are allowed.
        coinsView.setText(Integer.toString(coins));

        //take the first 500 level names from the array
        String[] levelList = Arrays.copyOfRange(getResources().getStringArray(R.array.levelList), 0, 500);

        //set up the gridview with the level names
        @SuppressLint("ResourceType") ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.simple_grid_item_1, levelList) {

            //override the getView method to add background color to grid items based on
            // passed questions

            @SuppressLint("ResourceType")
            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view;

                // The default background is set first because the grid recycles convertView, and a
                // recycled cell would otherwise keep the highlighted background of the cell it
                // last showed.
                textView.setBackgroundResource(R.drawable.level_drawable);

                // The result is that a cell is highlighted exactly when position <= correctCount;
                // with correctCount 4, cells at positions 0 to 4 are marked and position 5 onward
                // keep the default look.
                for (int i = 0; i <= correctCount; i++) {
                    if (position <= correctCount) {
                        textView.setBackgroundResource(R.drawable.level_drawable_selected);
                    }
                }

                return textView;
            }

        };

        // The adapter's getView reads the correctCount field, which is set earlier in this method,
        // before the grid draws.
        view.setAdapter(adapter);


        //initialize main menu button
        ImageButton btnmain = v.findViewById(R.id.btnmenu);

        btnmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves this screen through the activity's normal back handling.
                getActivity().onBackPressed();
            }
        });

        //update main menu button name
        TextView title = v.findViewById(R.id.quiz_name_levels);
        title.setText(menuTitle);


        //go to quiz on item click
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                QuizHelper.playSound(getActivity(), R.raw.main_button);

                // The coin check comes before the lock check, so even an unlocked level cannot be
                // opened with 149 coins or fewer. coins is read once in onCreateView and is not
                // refreshed by taps.
                if (coins < 150) {

                    QuizHelper.playSound(getActivity(), R.raw.alert_wrong);
                    pendingLevel = 1;
                    QuizHelper.showGameDialog(getActivity(), view, dialog, coinsView, LevelListFragment.class, R.id.fragment_container);

                } else {
                    // Positions count from 0, so the cell at index correctCount is the furthest
                    // one that may be opened.
                    if (position <= correctCount) {
                        // The tapped 0-based position is stored under key "i" in "paheliIndex"
                        // before the fragment switch, so it is already saved when the quiz screen
                        // opens.
                        QuizHelper.savePreference(getActivity(), position, "paheliIndex", "i");
                        QuizHelper.openFragmentWithAnim(getActivity(), PaheliQuizFragment.class, R.id.fragment_container);
                    } else {
                        QuizHelper.playSound(getActivity(), R.raw.alert_wrong);
                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);


                        // The message names correctCount + 1; with correctCount 4, tapping
                        // position 7 names level 5.
                        Toast.makeText(getActivity(), "पहले लेवल " + String.valueOf(correctCount + 1) +

                                " क्लियर करें", Toast.LENGTH_SHORT).show();


                    }


                }


            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                QuizHelper.playSound(getActivity(), R.raw.main_button);
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
                builder.setMessage("क्या आप अपने प्रश्नों की प्रगति को मिटाना चाहते हैं? सिक्के नहीं कटेंगे")
                        .setPositiveButton("हाँ, मिटा दो", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Toast.makeText(getActivity(), getString(R.string.resetToastOne), Toast.LENGTH_LONG).show();
                                // Only the "paheliCorrect" store is cleared; coins live under
                                // "paheliCoins" and are left as they are.
                                QuizHelper.clearPreferences(getActivity(), "paheliCorrect");
                                // Reopening this fragment runs onCreateView again, so the progress
                                // text, the unlocked index, the reset button state and the grid
                                // highlights are all rebuilt from the cleared data.
                                QuizHelper.openFragment(getActivity(), LevelListFragment.class, R.id.fragment_container);
                            }
                        })
                        .setNegativeButton("नहीं", null);

                builder.create().show();

            }
        });

        return v;

    }

}
