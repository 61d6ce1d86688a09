/*
 * Shows one Hindi riddle page at a time: the page index i comes from the "paheliIndex"
 * preferences, is capped at 499, and is mapped through paheli_answer_index to the question and
 * answer that are displayed and spoken. The user can mark the page as saved in the "pahelibujhen"
 * preferences or unmark it, and the saved total is shown on screen. Revealing the answer disables
 * sharing and exposes prev/next. Those buttons write the new index back to "paheliIndex" before
 * showAdIfNeeded hands PaheliFragment.class to QuizHelper, so the next page is built from that
 * stored index. Non-premium users get mobile ads initialized and an app-open ad requested.
 */
package labs.emeraldys.besthindipaheliquiz;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public class PaheliFragment extends Fragment {
    Dialog dialog;
    /**
     * i is the 0-based page number (0..499 after the clamp), answerIndex is the row in the
     * question and answer arrays that the page maps to, and selectedIndex is a copy of i that is
     * written as the saved value.
     */
    int i, mainmenuindex, savedcount, answerIndex, selectedIndex;
    String mainmenustring, questiontext, answerText, answerIndexText;
    int[] savedAnswers;



    // Every second page change shows an app-open ad instead of opening the fragment directly.
    private void showAdIfNeeded() {
        int counter = QuizHelper.getIntPreference(getActivity(),"paheliAdCounter", "adCounter_practice");
        counter++;
        QuizHelper.savePreference(getActivity(), counter, "paheliAdCounter", "adCounter_practice");
        // The counter rises by one per page change and is reset at 2, so changes alternate: the
        // first stores 1 and opens the fragment directly, the second stores 2, resets to 0 and
        // goes through the app-open ad.
        if (counter >= 2) {
            QuizHelper.savePreference(getActivity(), 0, "paheliAdCounter", "adCounter_practice");
            QuizHelper.savePreference(getActivity(), 1, "paheliAdCounter", "adCounter_appopen");
            QuizHelper.showAppOpenAd(getActivity(), PaheliFragment.class, R.id.fragment_container);
        } else {
            QuizHelper.openFragment(getActivity(), PaheliFragment.class, R.id.fragment_container);
        }
    }

    // Counts the pahelis stored in the saved-pahelis preferences.
    private int countSavedAnswers() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("pahelibujhen", Context.MODE_PRIVATE);

        Map<String, ?> allQuestions = sharedPreferences.getAll();
        savedcount = allQuestions.size();
        // Also replaces savedAnswers with a fresh array sized to the entry count; an empty
        // preference file gives a zero-length array and a result of 0.
        savedAnswers = new int[savedcount];

        int totalSavedQuestions = 0;
        // The loop adds one per array slot, so the result always equals savedcount, the number of
        // keys in "pahelibujhen", whatever values they hold.
        for (int index = 0; index < savedAnswers.length; index++) {
            totalSavedQuestions++;
        }

        return totalSavedQuestions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paheli_fragment, container, false);

        QuizHelper.saveStringPreference(getActivity(), "paheliIndex", "fragment_two", "fragment_name");

        // Hides the activity's banner ad view while this page is on screen.
        getActivity().findViewById(R.id.adView).setVisibility(View.GONE);

        ConstraintLayout layout = view.findViewById(R.id.box);
        getActivity().findViewById(R.id.quiz_layout).setBackgroundResource(R.drawable.bghindipaheli);
        dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.a1);

        // Premium users skip both the ad SDK initialization, whose completion callback does
        // nothing, and the app-open ad request.
        if (!QuizHelper.isPremium(getActivity())) {
            MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            QuizHelper.loadAppOpenAd(getActivity(), PaheliFragment.class, R.id.fragment_container);
        }

        mainmenustring = QuizHelper.getPreference(getActivity(), "paheliIndex", "mainmenuString");
        // Strips one leading and one trailing double quote, e.g. "\"Riddles\"" becomes Riddles;
        // quotes inside the text are kept.
        mainmenustring = mainmenustring.replaceAll("^\"|\"$", "");
        // Both stored values must be integer strings, otherwise Integer.parseInt throws a
        // NumberFormatException out of onCreateView.
        mainmenuindex = Integer.parseInt(QuizHelper.getPreference(getActivity(), "paheliIndex", "mainmenuIndex"));
        i = Integer.parseInt(QuizHelper.getPreference(getActivity(), "paheliIndex", "i"));

        // Only the upper bound is enforced: i must already be non-negative, since it indexes
        // paheli_answer_index directly.
        if (i >= 500) {
            i = 499;
        }

        // Navigation stays hidden until the answer is revealed, so the user cannot leave a page
        // through prev/next before seeing its answer.
        Button prevbutton = view.findViewById(R.id.prev_button);
        prevbutton.setVisibility(View.INVISIBLE);
        Button nextbutton = view.findViewById(R.id.next_button);
        nextbutton.setVisibility(View.INVISIBLE);

        ConstraintLayout whatsappShare = view.findViewById(R.id.share_whatsapp);
        Button saveButton = view.findViewById(R.id.save_button);
        Button reopenButton = view.findViewById(R.id.reopen_button);
        Button showAnswerButton = view.findViewById(R.id.show_answer_button);
        Button hiddenAnswerBtn = view.findViewById(R.id.answer_btn);
        hiddenAnswerBtn.setVisibility(View.INVISIBLE);
        TextView savedcountshow = view.findViewById(R.id.savedcountshow);

        if (i == 0) {
            prevbutton.setVisibility(View.INVISIBLE);
        }
        if (i == 499) {
            nextbutton.setVisibility(View.INVISIBLE);
        }

        TextView display = view.findViewById(R.id.quizzly_title);
        // The title numbers pages from 1, e.g. i = 0 gives page number 1.
        display.setText("\uD83D\uDCA1पहेली " + (i + 1));

        // Page order is indirect: paheli_answer_index[i] picks the row shared by the question and
        // answer arrays. For example, an entry "42" at position 0 makes page 1 show question 42
        // and answer 42. That array needs at least 500 parseable entries, and every value must be
        // a valid row.
        answerIndexText = getResources().getStringArray(R.array.paheli_answer_index)[i];

        answerIndex = Integer.parseInt(answerIndexText);

        questiontext = getResources().getStringArray(R.array.paheli_questions)[answerIndex];
        answerText = getResources().getStringArray(R.array.paheli_answer)[answerIndex];

        selectedIndex = this.i;

        String indexKey = String.valueOf(selectedIndex);
        // The page key is the index as text and the saved value is the same index. A page
        // therefore counts as saved when the stored value reads back as the same digits as the
        // key, e.g. key "7" with value 7.
        String answerchecksaved = QuizHelper.getPreference(getActivity(), "pahelibujhen", indexKey);

        TextView questionTextView = view.findViewById(R.id.quiz_text);
        questionTextView.setText(questiontext);
        QuizHelper.speak(view, questiontext);

        if (indexKey.equalsIgnoreCase(answerchecksaved)) {
            saveButton.setVisibility(View.INVISIBLE);
            reopenButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.VISIBLE);
            reopenButton.setVisibility(View.INVISIBLE);
        }

        savedcount = countSavedAnswers();
        savedcountshow.setText(String.valueOf(savedcount));

        // Saving stores the page, swaps to the reopen button, recounts the total and disables
        // prev/next for 600 ms. new Handler() binds to the main looper because click callbacks run
        // there, so the re-enable also runs on the UI thread.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizHelper.playSound(getActivity(), R.raw.thoda_savedhai);
                QuizHelper.savePreference(getActivity(), selectedIndex, "pahelibujhen", indexKey);
                view.findViewById(R.id.save_button).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.reopen_button).setVisibility(View.VISIBLE);

                savedcount = countSavedAnswers();
                savedcountshow.setText(String.valueOf(savedcount));

                Toast.makeText(getActivity(), "चयनित पहेली में जो\u095Cा", Toast.LENGTH_LONG).show();

                prevbutton.setEnabled(false);
                nextbutton.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prevbutton.setEnabled(true);
                        nextbutton.setEnabled(true);
                    }
                }, 600);
            }
        });

        // This reverses saving: it removes the page's key so countSavedAnswers drops by one, shows
        // the save button again and applies the same 600 ms navigation lock.
        reopenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizHelper.playSound(getActivity(), R.raw.thoda_savedhai2);
                QuizHelper.removePreference(getActivity(), "pahelibujhen", indexKey);
                view.findViewById(R.id.save_button).setVisibility(View.VISIBLE);
                view.findViewById(R.id.reopen_button).setVisibility(View.INVISIBLE);

                savedcount = countSavedAnswers();
                savedcountshow.setText(String.valueOf(savedcount));

                Toast.makeText(getActivity(), "चयनित पहेली से हटाया", Toast.LENGTH_LONG).show();

                prevbutton.setEnabled(false);
                nextbutton.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prevbutton.setEnabled(true);
                        nextbutton.setEnabled(true);
                    }
                }, 600);
            }
        });

        // Revealing is one-way per page: the show button is hidden, the answer appears on
        // hiddenAnswerBtn, and sharing is disabled and dimmed. Prev/next then appear, except prev
        // on page 0 and next at 499 or above.
        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizHelper.playSound(getActivity(), R.raw.please_see_this);
                String speakAnswer = getResources().getString(R.string.the_right_answer) + answerText;
                QuizHelper.speak(view, speakAnswer);

                whatsappShare.setEnabled(false);
                whatsappShare.setAlpha(0.4f);
                prevbutton.setVisibility(View.VISIBLE);
                nextbutton.setVisibility(View.VISIBLE);

                if (i == 0) {
                    prevbutton.setVisibility(View.INVISIBLE);
                }
                if (i >= 499) {
                    nextbutton.setVisibility(View.INVISIBLE);
                }

                hiddenAnswerBtn.setVisibility(View.VISIBLE);
                hiddenAnswerBtn.setText(answerText);
                showAnswerButton.setVisibility(View.INVISIBLE);
            }
        });

        prevbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizHelper.playSound(getActivity(), R.raw.page_flip_1);
                // The decrement is persisted before showAdIfNeeded, so on either path the next
                // page reads the new index; prev is only visible when i > 0.
                i--;
                QuizHelper.savePreference(getActivity(), i, "paheliIndex", "i");
                showAdIfNeeded();
            }
        });

        nextbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizHelper.playSound(getActivity(), R.raw.page_flip_1);
                // This mirrors prev; next is hidden at 499, and the load-time clamp caps any
                // larger stored value.
                i++;
                QuizHelper.savePreference(getActivity(), i, "paheliIndex", "i");
                showAdIfNeeded();
            }
        });

        // Without WhatsApp the share box is disabled and faded to 0.2; revealing the answer later
        // sets its alpha to 0.4 either way.
        if (QuizHelper.isPackageInstalled(getActivity(), "com.whatsapp")) {
            whatsappShare.setVisibility(View.VISIBLE);
        } else {
            whatsappShare.setEnabled(false);
            whatsappShare.setAlpha(0.2f);
        }

        whatsappShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizHelper.playSound(getActivity(), R.raw.page_flip_1);
                // Shares an image of the R.id.box layout through QuizHelper.
                QuizHelper.shareLayoutImage(getActivity(), layout);
            }
        });

        view.findViewById(R.id.close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing delegates to the activity's back handling rather than removing the
                // fragment here.
                getActivity().onBackPressed();
            }
        });

        return view;
    }
}
