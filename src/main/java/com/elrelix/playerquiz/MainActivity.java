/*
 * Runs one quiz level. The level number from shared preferences is used directly as a Players row
 * Id. That row gives the answer in Surname, a comma list of indexes into the shared team list in
 * Teams, and paid hint texts in other columns. setupBoard shows one answer slot per surname letter
 * and deals a pool of 16 letters (the answer letters plus random fillers) onto two rows of
 * buttons; tapping a letter moves it into the first free slot, and checkAnswer compares the slots
 * with the surname. A correct answer stores level+1 and 20 more points, then offers the next level
 * or reports completion. onCreate and startNextLevel call loadPlayer, loadTeams and setupBoard in
 * that order, because each relies on fields the previous call set.
 */
package com.elrelix.playerquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainActivity extends AppCompatActivity
{
    // Variables & Arrays
    // Players
    Integer currentLevel; // Current level
    Integer points; // Number of points to spend for hints
    Integer totalPlayers; // Total number of Players in the Database
    /**
     * First name of the current player, used only in the congratulations message.
     */
    String playerName;
    /**
     * The vowels A, E, I, U and O appear twice, so each has a 2 in 31 chance of being picked as a
     * filler letter against 1 in 31 for the other letters.
     */
    String[] alphabet = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
                         "U", "V", "W", "X", "Y", "Z", "A", "E", "I", "U", "O"}; // All alphabet letters
    /**
     * Compared exactly with the joined slot texts, so the match is case-sensitive and each
     * character of the surname needs its own slot.
     */
    String surname = "";
    /**
     * Built in onCreate from alphabet. setupBoard shuffles it in place and reads index 0, so it
     * must exist before the first setupBoard call.
     */
    List<String> letterList; // Letters used to fill up the board randomly in "setupBoard()"

    // Teams
    ArrayList<Team> teams = Team.getTeams(); // Every Teams assigned here


    // Check if device is online
    public boolean isOnline()
    {
        // Same connectivity test as on the entry screen; onCreate uses it to decide between
        // loading the ad and hiding the banner.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        return ((connMgr.getActiveNetworkInfo() != null) && (connMgr.getActiveNetworkInfo().isAvailable()) && (connMgr.getActiveNetworkInfo().isConnected()));
    }


    // Show game finished if user finish the last (attainable) level
    public void showGameCompletePopup()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this, R.style.PopupTheme);
        alert.setTitle("ALL LEVELS COMPLETED");
        // Not cancelable, so the button is the only way out, and it returns to the entry screen.
        alert.setCancelable(false);
        alert.setMessage("\nYOU ARE A FOOTBALL GENIUS!\n \n \n");

        alert.setNeutralButton("WE ARE WORKING HARD ON A NEW LEVELS", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
              onBackPressed();
            }
        });
        alert.show();
    }


    // Increase level and add 20 points after a correct answer
    public void advanceLevel()
    {
        // Writes from the in-memory currentLevel and points but leaves both fields unchanged. That
        // is why checkAnswer still compares the solved level with totalPlayers, and why the popup
        // offers currentLevel+1. Example: solving level 3 with 10 points stores level 4 and 30
        // points.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("level", currentLevel + 1);
        editor.putInt("point", points + 20);
        editor.commit();
    }

    // Show the solved player's name and offer the next level
    public void showCongratsPopup()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this, R.style.PopupTheme);
        alert.setTitle("CONGRATULATIONS");
        alert.setCancelable(false);
        // Shows the full name of the player just solved, before loadPlayer replaces these fields.
        alert.setMessage("\n" + playerName + " " + surname + "\n \n \n");

        // currentLevel still holds the solved level here; startNextLevel reloads the stored value
        // through loadPlayer.
        alert.setNeutralButton("GO TO LEVEL " + (currentLevel+1), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                startNextLevel();
            }
        });

        alert.show();
    }


    /**
     * resetButtons must run before setupBoard: setupBoard only hides slots and never shows them
     * again, so slots hidden for a shorter previous surname would stay hidden. loadPlayer must
     * also precede setupBoard, which reads surname.
     */
    public void startNextLevel()
    {
        surname = ""; // *Important* Reset answer before get the next player from Database
        resetButtons();
        loadPlayer();
        loadTeams();
        setupBoard();
    }

    public void loadTotalPlayers()
    {
        DatabaseHelper dbHelper = new DatabaseHelper(MainActivity.this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // COUNT(Id) counts the rows with a non-null Id; checkAnswer uses it to detect the final
        // level.
        String query = "SELECT COUNT(Id) FROM Players";
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();

        totalPlayers = cursor.getInt(0);
        cursor.close();
        db.close();
    }

    // Load level and points from preferences
    public void loadProgress()
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        currentLevel = preferences.getInt("level", 1); //Current level, 1 if no level is saved before
        points = preferences.getInt("point", 0); //Initial number of hint points
    }

    public void loadPlayer()
    {
        // Reloads progress first so that currentLevel matches what advanceLevel last stored; the
        // row is then chosen by that level number as its Id.
        loadProgress();
        DatabaseHelper dbHelper = new DatabaseHelper(MainActivity.this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String query = "SELECT * FROM Players WHERE Id='"+ currentLevel +"' ORDER BY Id LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);

        cursor.moveToFirst();
        // Read before any board is built, because setupBoard derives the slot count and the answer
        // letters from this value.
        surname = cursor.getString(cursor.getColumnIndex("Surname")); // Surname = Answer for the quiz
        playerName = cursor.getString(cursor.getColumnIndex("Name")); // Name
        cursor.close();
        db.close();
    }


    public void loadTeams()
    {
        ListView lv;
        lv = (ListView) findViewById(R.id.ListView_teams);
        ArrayList<Team> arrayOfTeams = new ArrayList<Team>();

        DatabaseHelper dbHelper = new DatabaseHelper(MainActivity.this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Reads the same row that loadPlayer selected, using the currentLevel that loadPlayer has
        // just refreshed.
        String query = "SELECT * FROM Players WHERE Id='"+ currentLevel +"' ORDER BY Id LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);

        cursor.moveToFirst();
        String teamNameList = cursor.getString(cursor.getColumnIndex("Teams"));
        cursor.close();
        db.close();

        // Split the Team index by comma ','
        String[] items = teamNameList.split(",");
        ArrayList<String> list = new ArrayList<>(Arrays.asList(items));
        // Example: a Teams value of "12,4,7" becomes 7, 4, 12; appending "0" then gives 7, 4, 12,
        // 0.
        Collections.reverse(list);
        // Appended after the reverse, so the team at index 0 of the shared list always shows last.
        list.add("0");

        // Get the splitted values (Team index) and feed this values into arrayOfTeams associated with logos
        for (String str : list)
        {
            // Each item must be a plain integer within the size of teams, because it is parsed
            // with Integer.valueOf and then used as a list index.
            Integer teamIndex = Integer.valueOf(str);
            Integer logo = teams.get(teamIndex).getLogo();
            String name = teams.get(teamIndex).getName();
            arrayOfTeams.add(new Team(logo, name));
        }
        TeamAdapter adapter = new TeamAdapter(this, arrayOfTeams);

        // Without the list view on screen the level is abandoned and the entry screen is shown.
        if(lv != null) { lv.setAdapter(adapter); }
        else { onBackPressed(); }
    }

    /**
     * Scans the slots in layout order and fills the first empty, visible one with the tapped
     * letter. The slot's tag keeps the letter button's id so that tapping the slot later can
     * re-enable that letter, and the letter button is disabled so it is used once. When every
     * visible slot is already full, nothing happens and the letter stays enabled.
     */
    public void fillSlot(final Integer id)
    {
        ViewGroup group = (ViewGroup) findViewById(R.id.topButtons);
        for (int i = 0, count = group.getChildCount(); i < count; ++i)
        {
            final View topButton = group.getChildAt(i);
            if (topButton instanceof Button)
            {
                if (TextUtils.isEmpty(((Button) topButton).getText()))
                {
                    // Slots hidden beyond the word length are never filled.
                    if(topButton.getVisibility()!=View.GONE)
                    {
                        final Button bottomButton = (Button) findViewById(id);
                        ((Button) topButton).setText(bottomButton.getText());
                        topButton.setTag(bottomButton.getId());
                        bottomButton.setEnabled(false);
                        // Runs after every placement, so a correct answer is caught as soon as the
                        // last slot is filled.
                        checkAnswer();
                        break;
                    }
                }
            }
        }
    }


    /**
     * Refreshes both the dialog title and the main screen's hint label from the points field, so
     * both show the new balance after a purchase.
     */
    public void updateHintsDialog(Dialog dialog)
    {
        TextView hintsTitle = (TextView) dialog.findViewById(R.id.hints_title);
        TextView hintsLabel = (TextView) findViewById(R.id.textView_hints);
        hintsLabel.setText("Hints (" + points + ")");

        if(points == 0)
        {
            // Zero gets its own wording instead of "You Have 0 Points".
            hintsTitle.setText("You Have No Point");
        }
        else
        {
            hintsTitle.setText("You Have " + points + " Points");
        }
    }

    public void showInfoPopup(String title, String message)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this, R.style.PopupTheme);
        alert.setTitle(title);
        alert.setCancelable(true);
        alert.setMessage(message);
        alert.setNeutralButton("CLOSE", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
            }
        });
        alert.show();
    }


    // Mark hint as paid to enable right buttons.
    public void markHintPaid(String hintId)
    {
        // The flag lasts for one level only: setupBoard clears it when the next board is built,
        // and the entry screen's reset clears it too.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(hintId, true);
        editor.commit();
    }

    // Update player's total point and return yes if the hint was already paid or the payment was successful
    public boolean unlockHint(String hintId, Integer hintPrice)
    {
        // Each hint has a threshold equal to its price: status 5, name 80, nationality 30,
        // position 15. When the flag is already set it returns true without charging. Otherwise it
        // subtracts hintPrice from both the stored and the in-memory points once the balance
        // reaches the threshold, and returns false when the balance is too low or hintId matches
        // none of the four. Example: 40 points buying nationality leaves 10.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Boolean complete = false;
        Boolean pay_status = preferences.getBoolean("pay_status", false);
        Boolean pay_name   = preferences.getBoolean("pay_name", false);
        Boolean pay_nation = preferences.getBoolean("pay_nationality", false);
        Boolean pay_position = preferences.getBoolean("pay_position", false);

        // STATUS
        if (hintId == "pay_status")
        {
            if (pay_status) {complete = true;}
            else
            {
                if(points >= 5)
                {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("point", points-hintPrice);
                    points = points - hintPrice;
                    editor.commit();
                    complete= true;
                }
            }
        }

        // NAME
        if (hintId == "pay_name")
        {
            if (pay_name) {complete= true;}
            else
            {
                if(points >= 80)
                {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("point", points-hintPrice);
                    points = points - hintPrice;
                    editor.commit();
                    complete= true;
                }
            }
        }

        // NATIONALITY
        if (hintId == "pay_nationality")
        {
            if (pay_nation) {complete= true;}
            else
            {
                if(points >= 30)
                {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("point", points-hintPrice);
                    points = points - hintPrice;
                    editor.commit();
                    complete= true;
                }
            }
        }

        // POSITION
        if (hintId == "pay_position")
        {
            if (pay_position) {complete= true;}
            else
            {
                if(points >= 15)
                {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("point", points-hintPrice);
                    points = points - hintPrice;
                    editor.commit();
                    complete= true;
                }
            }
        }
        return complete;
    }

    /**
     * Builds the hint dialog for the current player. A hint already bought shows its text on tap.
     * An unbought hint has its button enabled only when points reach the price, and a tap then
     * pays through unlockHint, shows the text, relabels the button and records the flag. Enabled
     * states are fixed when the dialog opens, so after one purchase another enabled button whose
     * payment fails does nothing on tap.
     */
    public void showHintsDialog()
    {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.hints);
        dialog.show();

        DatabaseHelper dbHelper = new DatabaseHelper(MainActivity.this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Declare buttons.
        final Button statusButton = (Button)dialog.findViewById(R.id.hints_button_status);
        final Button nameButton = (Button)dialog.findViewById(R.id.hints_button_name);
        final Button nationalityButton = (Button)dialog.findViewById(R.id.hints_button_nationality);
        final Button positionButton = (Button)dialog.findViewById(R.id.hints_button_position);
        TextView button_close = (TextView) dialog.findViewById(R.id.hints_button_close);

        // Update Title displaying number of Points to spend
        updateHintsDialog(dialog);

        // Reload level and points
        loadProgress();

        // Load which hints were already purchased
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // These snapshots only choose each button's initial setup; unlockHint reads the flags
        // again on every tap.
        Boolean pay_status = preferences.getBoolean("pay_status", false);
        Boolean pay_name   = preferences.getBoolean("pay_name", false);
        Boolean pay_nation = preferences.getBoolean("pay_nationality", false);
        Boolean pay_position = preferences.getBoolean("pay_position", false);

        // Query for Information tobe displayed when user click Buttons
        String query = "SELECT * FROM Players WHERE Id='"+ currentLevel +"' ORDER BY Id LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);

        // Get Query value
        cursor.moveToFirst();
        // Captured as finals so that the click listeners can show them after the cursor and the
        // database are closed.
        final String status = cursor.getString(cursor.getColumnIndex("Status"));
        final String name = cursor.getString(cursor.getColumnIndex("Name"));
        final String nationality = cursor.getString(cursor.getColumnIndex("Nationality"));
        final String position = cursor.getString(cursor.getColumnIndex("Position"));
        cursor.close();
        db.close();

        // STATUS
        if(pay_status)
        {
            statusButton.setText("STATUS (SHOW THIS)");
            statusButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showInfoPopup("STATUS", status);
                }
            });
        }
        else
        {
            // This threshold equals the price passed to unlockHint, so an enabled button can pay
            // at the moment the dialog opens.
            if(points >= 5)
            {
                statusButton.setEnabled(true);
                statusButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(unlockHint("pay_status", 5))
                        {
                            showInfoPopup("STATUS", status);
                            statusButton.setText("STATUS (SHOW THIS)");
                            // The flag is stored only after a successful payment. Later taps in
                            // the same dialog reach unlockHint again, which then finds the flag
                            // and returns true without charging a second time.
                            markHintPaid("pay_status");
                            updateHintsDialog(dialog);
                        }

                    }
                });
            }
            else
            {
                // Disabled while points are short; the state is decided again only when the dialog
                // is reopened.
                statusButton.setEnabled(false);
            }
        }

        // NAME
        if(pay_name)
        {
            nameButton.setText("NAME (SHOW THIS)");
            nameButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showInfoPopup("NAME", name);
                }
            });
        }
        else
        {
            if(points >= 80)
            {
                nameButton.setEnabled(true);
                nameButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(unlockHint("pay_name", 80))
                        {
                            showInfoPopup("NAME", name);
                            nameButton.setText("NAME (SHOW THIS)");
                            markHintPaid("pay_name");
                            updateHintsDialog(dialog);
                        }
                    }
                });
            }
            else
            {
                nameButton.setEnabled(false);
            }
        }

        // NATIONALITY
        if(pay_nation)
        {
            nationalityButton.setText("NATIONALITY (SHOW THIS)");
            nationalityButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showInfoPopup("NATIONALITY", nationality);
                }
            });
        }
        else
        {
            if(points >= 30)
            {
                nationalityButton.setEnabled(true);
                nationalityButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(unlockHint("pay_nationality", 30))
                        {
                            showInfoPopup("NATIONALITY", nationality);
                            nationalityButton.setText("NATIONALITY (SHOW THIS)");
                            markHintPaid("pay_nationality");
                            updateHintsDialog(dialog);
                        }
                    }
                });
            }
            else
            {
                nationalityButton.setEnabled(false);
            }
        }

        // POSITION
        if(pay_position)
        {
            positionButton.setText("POSITION (SHOW THIS)");
            positionButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showInfoPopup("POSITION", position);
                }
            });
        }
        else
        {
            if(points >= 15)
            {
                positionButton.setEnabled(true);
                positionButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(unlockHint("pay_position", 15))
                        {
                            showInfoPopup("POSITION", position);
                            positionButton.setText("POSITION (SHOW THIS)");
                            markHintPaid("pay_position");
                            updateHintsDialog(dialog);
                        }
                    }
                });
            }
            else
            {
                positionButton.setEnabled(false);
            }
        }

        // Close Button
        button_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears the four hint flags before anything else, so hints bought on the previous level must
     * be bought again. It then labels the level and the points and deals the letters.
     */
    public void setupBoard()
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("pay_status");
        editor.remove("pay_name");
        editor.remove("pay_nationality");
        editor.remove("pay_position");
        editor.commit();

        // Update GUI
        TextView curLevel = (TextView)findViewById(R.id.textView_level);
        curLevel.setText("Level: " + currentLevel);

        // Show number of points to use when "Hints" (tabControl) is clicked
        final TextView lbl_hints = (TextView)findViewById(R.id.textView_hints);
        // Shows the balance loaded with the level; buying hints updates this label through
        // updateHintsDialog.
        lbl_hints.setText("Hints (" + points + ")");
        lbl_hints.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showHintsDialog();
            }
        });


        // Letters of the answer, padded with random letters up to 16
        final ArrayList<String> lettersInArray = new ArrayList<String>();

        // Example: a 5-letter surname gives 5 answer letters plus 11 random fillers; a surname of
        // 16 or more letters gets no fillers.
        Integer wordLength = surname.length();
        for (int i = 0; i < wordLength; i++) { lettersInArray.add(String.valueOf(surname.charAt(i))); }
        for (int m = wordLength; m < 16; m++)
        {
            // Shuffling the whole list and taking index 0 picks one random entry for each filler,
            // with repeats allowed.
            Collections.shuffle(letterList);
            String letter = letterList.get(0);
            lettersInArray.add(letter);
        }

        // Answer slots at top: hide unused ones, clicking a filled slot gives its letter back
        final ViewGroup group = (ViewGroup) findViewById(R.id.topButtons);
        for (int i = 0, count = group.getChildCount(); i < count; ++i)
        {
            final View child = group.getChildAt(i);
            if (child instanceof Button)
            {
                final Button b = (Button) child;
                // Children at index wordLength and beyond are hidden, which leaves one visible
                // slot per surname letter when every child is a Button.
                if (i>=wordLength) {b.setVisibility(View.GONE);} // Hide remained Buttons

                // Every slot gets this listener. A tagged slot holds a placed letter, and tapping
                // it empties the slot and re-enables the letter button named by the tag; an
                // untagged slot ignores taps.
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(b.getTag()!=null)
                        {
                            String tag = child.getTag().toString();
                            Integer bottomButtonId = Integer.valueOf(tag);
                            Button bottomBtn = (Button) findViewById(bottomButtonId);
                            bottomBtn.setEnabled(true); // Enable Bottom Button when top one is pressed
                            b.setText(null); // Reset text
                            b.setTag(null); // Reset tag
                        }
                    }
                });
            }
        }

        // Setup first row of letter buttons
        final ViewGroup bottomFirstGroup = (ViewGroup) findViewById(R.id.bottomButtonsFirst);
        for (int i = 0, count = bottomFirstGroup.getChildCount(); i < count; ++i)
        {
            final View child = bottomFirstGroup.getChildAt(i);
            if (child instanceof Button)
            {
                // Shuffling before each take and removing index 0 deals the pool without reuse, so
                // each pool letter lands on at most one button and the answer letters end up at
                // random positions.
                Collections.shuffle(lettersInArray); // Randomize
                ((Button) child).setText(lettersInArray.get(0)); // Fill Button Text
                lettersInArray.remove(0); // Remove the letter in the index
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the button's own view id so that fillSlot can find it again and
                        // store it in the slot's tag.
                        int letterButtonId = child.getId();
                        fillSlot(letterButtonId);
                    }
                });
            }
        }

        // Setup second row of letter buttons
        final ViewGroup bottomSecondGroup = (ViewGroup) findViewById(R.id.bottomButtonsSecond);
        for (int i = 0, count = bottomSecondGroup.getChildCount(); i < count; ++i)
        {
            final View child = bottomSecondGroup.getChildAt(i);
            if (child instanceof Button)
            {
                Collections.shuffle(lettersInArray); // Randomize
                ((Button) child).setText(lettersInArray.get(0)); // Fill Button Text
                lettersInArray.remove(0); // Remove the letter in the index
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int letterButtonId = child.getId();
                        fillSlot(letterButtonId);
                    }
                });
            }
        }
    }

    /**
     * Joins the text of the visible slots in layout order, with empty slots adding nothing, so the
     * result equals surname only when every slot holds the right letter in order. Example: for a
     * 4-letter surname with 3 slots filled, the 3-character string cannot match.
     */
    public void checkAnswer()
    {
        final StringBuilder builder = new StringBuilder();
        ViewGroup group = (ViewGroup) findViewById(R.id.topButtons);

        for (int i = 0, count = group.getChildCount(); i < count; ++i)
        {
            View child = group.getChildAt(i);
            if (child instanceof Button) {
                if(child.getVisibility()!=View.GONE)
                {
                    Button childButton = ((Button) child);
                    builder.append(childButton.getText());
                }
            }
        }

        // On a match, progress is saved before the popup, so leaving the level from either popup
        // keeps the advance.
        if(surname.equals(builder.toString()))
        {
            // +20 points for the correct answer
            advanceLevel();
            loadTotalPlayers();

            // currentLevel is still the solved level because advanceLevel writes only to
            // preferences. Integer.equals compares values, so level 50 with 50 players ends the
            // game.
            if(currentLevel.equals(totalPlayers)){ showGameCompletePopup(); }
            else{ showCongratsPopup(); }
        }
    }

    /**
     * Returns every slot and letter button to visible, enabled, empty and untagged, so setupBoard
     * starts from a blank board and no letter stays disabled from the previous level.
     */
    public void resetButtons()
    {
        ViewGroup group = (ViewGroup) findViewById(R.id.topButtons);
        for (int i = 0, count = group.getChildCount(); i < count; ++i)
        {
            View child = group.getChildAt(i);
            if (child instanceof Button)
            {
                child.setVisibility(View.VISIBLE); // Reset visibilty
                child.setEnabled(true);
                ((Button) child).setText(null); // Reset text
                child.setTag(null); // Reset tag
            }
        }

        ViewGroup bottomFirstGroup = (ViewGroup) findViewById(R.id.bottomButtonsFirst);
        for (int i = 0, count = bottomFirstGroup.getChildCount(); i < count; ++i)
        {
            View child = bottomFirstGroup.getChildAt(i);
            if (child instanceof Button)
            {
                child.setVisibility(View.VISIBLE); // Reset visibilty
                child.setEnabled(true); // Re-enable all Buttons
                ((Button) child).setText(null); // Reset text
                child.setTag(null); // Reset tag
            }
        }

        ViewGroup bottomSecondGroup = (ViewGroup) findViewById(R.id.bottomButtonsSecond);
        for (int i = 0, count = bottomSecondGroup.getChildCount(); i < count; ++i)
        {
            View child = bottomSecondGroup.getChildAt(i);
            if (child instanceof Button)
            {
                child.setVisibility(View.VISIBLE); // Reset visibilty
                child.setEnabled(true); // Re-enable all Buttons
                ((Button) child).setText(null); // Reset text
                child.setTag(null); // Reset tag
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Goes back to the entry screen instead of the default back behaviour.
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above it, and finish closes this screen.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), EntryScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) { getSupportActionBar().hide(); } // Hide ActionBar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // Fullscreen
        setContentView(R.layout.activity_main);

        // Load ad banner if online, hide it otherwise
        AdRequest adRequest = new AdRequest.Builder().build();

        // Same choice as on the entry screen: load the ad when online, otherwise remove the banner
        // from the layout.
        if(isOnline())
        {
            AdView mAdView = (AdView) findViewById(R.id.adView);
            mAdView.loadAd(adRequest);
        }
        else
        {
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.adBanner);
            adLayout.setVisibility(View.GONE);
        }

        // Fill list!
        letterList = new ArrayList<>(Arrays.asList(alphabet)); // Get alphabet before start (create Buttons).
        // Builds the first board for the saved level, in the order each step needs: player fields,
        // then the team list, then the board.
        loadPlayer();
        loadTeams();
        setupBoard();
    }
}
