/*
 * Runs the start screen. It makes sure the bundled player database exists, then reads the saved
 * level and points from the default shared preferences and counts the rows in Players. That count
 * decides the label and what the play button does: it opens the quiz screen, or it shows a
 * completion popup once the saved level is past the last player. A reset popup removes the saved
 * level, the points and the purchased-hint flags, then rebuilds the label from the defaults.
 */
package com.elrelix.playerquiz;

import android.app.Activity;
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
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class EntryScreen extends AppCompatActivity
{

    /**
     * Saved level, defaulting to 1. A value one above playerCount means the last level has been
     * solved, because MainActivity stores level+1 after every correct answer.
     */
    Integer currentLevel;
    Integer points;
    /**
     * Row count of Players, set by loadPlayerCount just before updateLevelLabel compares it with
     * currentLevel.
     */
    Integer playerCount;


    /**
     * Opens the quiz screen on top of this one; updateLevelLabel installs it as the play button's
     * click action while levels remain.
     */
    public void GetPlay(View view)
    {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Only YES changes anything. NO, or cancelling with back or an outside tap, leaves the saved
     * progress untouched.
     */
    public void ShowResetPopup(View view)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.PopupTheme);
        alert.setTitle("LEVEL RESET");
        alert.setCancelable(true);
        alert.setMessage("\nARE YOU CERTAIN YOU WANT TO DELETE DATA?\n \n \n");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                // Clearing comes first so that refresh reads the defaults: level 1 and 0 points.
                clearSavedProgress();
                refresh();
            }
        });
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    public void refresh() { updateLevelLabel(); }

    /**
     * Re-reads the preferences and the player count, then rebinds the play button each time it
     * runs. A reset after finishing therefore turns the completion popup back into a playable
     * game.
     */
    public void updateLevelLabel()
    {
        Button playBtn = (Button)findViewById(R.id.button_play);
        final TextView levelLabel = (TextView)findViewById(R.id.textView_currentLevel);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        currentLevel = preferences.getInt("level", 1);
        points = preferences.getInt("point", 0);
        loadPlayerCount();

        // Example: with 50 players and a saved level of 51, the label shows Level 50 and the
        // button opens the completion popup; at level 50 the button still starts the game.
        if(currentLevel > playerCount)
        {
            levelLabel.setText("Level: " + (currentLevel-1) + "  -  Point: " + points);
            playBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showAllCompletedPopup();
                }
            });
        }
        else
        {
            levelLabel.setText("Level: " + currentLevel + "  -  Point: " + points);
            playBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    GetPlay(v);
                }
            });
        }
    }

    public void clearSavedProgress()
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final SharedPreferences.Editor editor = preferences.edit();

        // Removing the keys lets the getInt and getBoolean defaults apply again, so the next read
        // sees level 1, 0 points and no hints bought.
        editor.remove("level");
        editor.remove("point");

        // Purchased hints
        editor.remove("pay_status");
        editor.remove("pay_name");
        editor.remove("pay_nationality");
        editor.remove("pay_position");

        // commit writes synchronously, so the refresh that follows in the YES handler already sees
        // the removed keys.
        editor.commit();
    }

    public void loadPlayerCount()
    {
        DatabaseHelper dbHelper = new DatabaseHelper(EntryScreen.this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // COUNT(*) always yields exactly one row, so moveToFirst followed by getInt(0) reads the
        // total; an empty table gives 0.
        String query = "SELECT COUNT(*) FROM Players";
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();

        playerCount = cursor.getInt(0);
        cursor.close();
        db.close();
    }

    public void showAllCompletedPopup()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.PopupTheme);
        alert.setTitle("ALL LEVELS COMPLETED");
        alert.setCancelable(true);
        alert.setMessage("\nYOU ARE A FOOTBALL GENIUS!\n \n \n");
        alert.setNeutralButton("WE ARE WORKING HARD ON A NEW LEVELS", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    public boolean isOnline()
    {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        // True only when an active network exists and is both available and connected; onCreate
        // uses it to skip the ad request when offline.
        return ((connMgr.getActiveNetworkInfo() != null) && (connMgr.getActiveNetworkInfo().isAvailable()) && (connMgr.getActiveNetworkInfo().isConnected()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) { getSupportActionBar().hide(); } // Hide ActionBar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // Fullscreen
        setContentView(R.layout.entry_screen);

        // Load ad banner if online, hide it otherwise
        AdRequest adRequest = new AdRequest.Builder().build();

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


        // Copy the bundled database if there is none yet
        DatabaseHelper dbHelper = new DatabaseHelper(EntryScreen.this);
        // This runs before refresh() so that loadPlayerCount() counts Players after the copy.
        dbHelper.prepareDatabase();

        // Sets the label and the play button for the saved progress as soon as the screen opens.
        refresh();
    }
}
