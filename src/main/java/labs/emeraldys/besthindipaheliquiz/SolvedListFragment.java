/*
 * Shows the same 500-level grid as a bookmark list. It reads every value in the "pahelibujhen"
 * preferences file as an integer and highlights the cell whose text equals that value plus one.
 * Tapping any cell stores its 0-based position under "i" and opens PaheliFragment, with no coin or
 * lock check. The count text shows how many entries the file holds; tapping it asks for
 * confirmation, then clears the file and reopens this fragment so the grid and count are rebuilt.
 * The host top bar is hidden while this screen is shown.
 */
package labs.emeraldys.besthindipaheliquiz;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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

import java.util.Arrays;
import java.util.Map;

public class SolvedListFragment extends Fragment {

    //initialize objects
    int menuIndex, levelNumber, nextLevel;
    /**
     * levelText, like levelNumber and nextLevel, is scratch state overwritten on every pass of the
     * adapter's getView loop.
     */
    String menuTitle, levelText;

    //preference file names
    private static String
            solvedPrefsName = "pahelibujhen",
            indexPrefsName = "paheliIndex",
            currentPrefsName;


    public SolvedListFragment() {
        // Required empty public constructor
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //inflate layout
        View v = inflater.inflate(R.layout.fragment_solved, container, false);

        //save the current fragment name
        QuizHelper.saveStringPreference(getActivity(), indexPrefsName, "fragment_listTwo", "fragment_name");

        //initialize interface objects
        GridView view = v.findViewById(R.id.solvedGrid);
        TextView solvedCountText = v.findViewById(R.id.solved_count_text);

        //remove top bar and change background
        ConstraintLayout topBar = getActivity().findViewById(R.id.top_bar);
        // Hiding the top bar affects the host activity; LevelListFragment and MainMenuFragment set
        // it VISIBLE again when they are created.
        topBar.setVisibility(View.GONE);
        ConstraintLayout bottomBar = getActivity().findViewById(R.id.bottom_bar);
        bottomBar.setBackgroundResource(R.drawable.levels_background);

        //get quiz menu index and name to display
        menuTitle = QuizHelper.getPreference(getActivity(), indexPrefsName, "mainmenuString");
        // Removes one surrounding pair of double quotes, e.g. "\"abc\"" becomes abc.
        menuTitle = menuTitle.replaceAll("^\"|\"$", "");
        // MainMenuFragment stores 2 here before opening this screen; a non-numeric value makes
        // parseInt throw.
        menuIndex = Integer.parseInt(QuizHelper.getPreference(getActivity(), indexPrefsName, "mainmenuIndex"));

        //initialize content in solved list
        currentPrefsName = solvedPrefsName;
        SharedPreferences bujhenPrefs =
                getActivity().getSharedPreferences(currentPrefsName, Context.MODE_PRIVATE);
        // The number of stored entries sets both the array size and the count shown at the bottom
        // of the screen.
        int rightAnswerKeyNumber = bujhenPrefs.getAll().size();
        int[] rightAnswers = new int[rightAnswerKeyNumber];
        int i = 0;
        // Each stored value is turned into a string and parsed, so every entry must hold an
        // integer or parseInt throws. The order is whatever the map gives, which does not matter
        // because getView scans the whole array.
        for (Map.Entry<String, ?> entry : bujhenPrefs.getAll().entrySet()) {
            String values = entry.getValue().toString();
            rightAnswers[i] = Integer.parseInt(values);
            i++;
        }


        //check solved counts and disable interface objects in case no solved questions
        if (rightAnswerKeyNumber == 0) {
            solvedCountText.setText("0");
            solvedCountText.setEnabled(false);
            solvedCountText.setAlpha(0.5f);
        }


        // copyOfRange pads with null if the resource array has fewer than 500 entries.
        String[] levelList = Arrays.copyOfRange(getResources().getStringArray(R.array.levelList), 0, 500);

        //set up the gridview with the level names
        @SuppressLint("ResourceType") ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.simple_grid_item_1, levelList) {

            //override the getView method to add background color to grid items based on
            // solved questions

            @SuppressLint("ResourceType")
            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);

                // The unselected background is set first so that a recycled cell does not keep the
                // highlight of the cell it showed before.
                textView.setBackgroundResource(R.drawable.solved_drawable);

                //change background of all items if level number matches with the one in arraylist
                for (int i = 0; i < rightAnswerKeyNumber; i++) {
                    String itemText = textView.getText().toString();
                    levelNumber = rightAnswers[i];
                    if (levelNumber < 500) {
                        nextLevel = levelNumber + 1;
                        levelText = Integer.toString(nextLevel);
                        if (itemText.equalsIgnoreCase(levelText)) {
                            textView.setBackgroundResource(R.drawable.solved_drawable_selected);
                        }
                    }
                }
                return textView;
            }

        };

        view.setAdapter(adapter);


        //initialize button and set on click
        ImageButton btnmain = v.findViewById(R.id.btnmenuSolved);
        btnmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        //get quiz info for the selected item in grid
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                QuizHelper.playSound(getActivity(), R.raw.main_button);
                // Saves the tapped 0-based position under "i" before switching, so it is already
                // stored when PaheliFragment opens; bookmarked and plain cells are treated alike.
                QuizHelper.savePreference(getActivity(), position, indexPrefsName, "i");
                QuizHelper.openFragmentWithAnim(getActivity(), PaheliFragment.class, R.id.fragment_container);

            }
        });


        solvedCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                QuizHelper.playSound(getActivity(), R.raw.alert_wrong);
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

                // The negative button has a null listener, so it just closes the dialog and
                // changes nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
                builder.setMessage("क्या आप सभी चयनित पहेलियों के बुकमार्क मिटाना चाहते हैं?")
                        .setPositiveButton("हाँ, मिटा दो", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                QuizHelper.playSound(getActivity(), R.raw.submit_quiz);
                                Toast.makeText(getActivity(), getString(R.string.resetToastTwo), Toast.LENGTH_LONG).show();
                                // Only the bookmark file is cleared. Reopening this fragment
                                // rebuilds the grid and the count from the now-empty file, which
                                // also disables the count text.
                                QuizHelper.clearPreferences(getActivity(), solvedPrefsName);
                                QuizHelper.openFragment(getActivity(), SolvedListFragment.class, R.id.fragment_container);
                            }
                        })
                        .setNegativeButton("नहीं", null);

                builder.create().show();

            }
        });


        //get count of solved questions and update the text in the count section
        int sum = 0;
        // The loop reuses i and leaves sum equal to rightAnswerKeyNumber.
        for (i = 0; i < rightAnswerKeyNumber; i++) {
            sum++;
        }

        //update new quiz name in the top
        TextView name = v.findViewById(R.id.solvedPahelis_text);

        name.setText(menuTitle);
        // Replaces the "0" set earlier with the entry count; when there are no entries the value
        // is the same.
        solvedCountText.setText(String.valueOf(sum));

        return v;

    }

}
