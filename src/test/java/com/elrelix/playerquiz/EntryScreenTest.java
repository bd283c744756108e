/*
 * Exercises the splash and entry screens under Robolectric, and holds static helpers that
 * MainActivityTest also imports. Each test seeds the default preferences (level, point and pay_*
 * flags) before it builds EntryScreen. It then reads the level label, the dialogs and the intents
 * the screen starts. Dialogs and clicks are settled by idling the main looper, so the helpers idle
 * it before reading an alert and after clicking one.
 */
package com.elrelix.playerquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EntryScreenTest
{
    static SharedPreferences prefs()
    {
        // Tests write level and point here before building a screen and read them back afterwards,
        // so the expected values only hold if the screens use this same default store.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static EntryScreen entry()
    {
        // setup() drives create, start and resume, so onCreate work such as copying the database
        // and loading the banner has finished when this returns.
        return Robolectric.buildActivity(EntryScreen.class).setup().get();
    }

    static String label(EntryScreen entry)
    {
        // The label format has two spaces on each side of the dash, and every assertion compares
        // the whole string.
        return ((TextView) entry.findViewById(R.id.textView_currentLevel)).getText().toString();
    }

    /** The android.support.v7 AlertDialog on top, with the main looper run so that it shows. */
    static AlertDialog latestAlert()
    {
        // The cast assumes the newest dialog is a support AlertDialog. A dialog of another class
        // throws ClassCastException, and with no dialog at all, title() fails on null.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String title(AlertDialog dialog)
    {
        // R.id.alertTitle is the support AlertDialog's own title view, so this checks the rendered
        // title text.
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    static void click(AlertDialog dialog, int which)
    {
        dialog.getButton(which).performClick();
        // Idling after the click lets the handler's posted work run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void goOffline()
    {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the screens are expected to act offline. Both callers set
        // this before building a screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    static void resetButton(EntryScreen entry)
    {
        ArrayList<View> found = new ArrayList<>();
        // Text matching is a case-insensitive substring search, so any view whose text contains
        // "reset" is found. get(0) takes the first in traversal order and throws if none is found.
        entry.getWindow().getDecorView().findViewsWithText(found, "RESET", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    // Job 1
    @Test
    public void splashShowsFullScreenThenStartsEntryScreenAndFinishesOncePaused() throws InterruptedException
    {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // Setup must leave the support action bar hidden and the window flagged full screen.
        assertFalse(splash.get().getSupportActionBar().isShowing());
        assertTrue((splash.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The splash starts its next screen from another thread, so the intent is polled for
        // rather than read once.
        Intent next = Start.nextScreen();
        assertEquals(EntryScreen.class.getName(), next.getComponent().getClassName());
        splash.pause();
        // Finishing is only read after pause(), so this passes whether finish happens on starting
        // the next screen or in onPause.
        assertTrue(splash.get().isFinishing());
    }

    // Job 2
    @Test
    public void entryCopiesTheDatabaseShowsProgressAndPlayOpensTheQuiz()
    {
        EntryScreen entry = entry();
        // The database lives beside the files dir in databases/, and a non-empty file shows the
        // bundled data was copied there.
        assertTrue(new File(entry.getFilesDir().getParent(), "databases/PlayerQuizData").length() > 0);
        // With no saved preferences, the label shows the defaults level 1 and point 0.
        assertEquals("Level: 1  -  Point: 0", label(entry));

        entry.findViewById(R.id.button_play).performClick();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The copy is made once: a later start keeps the database file as it stands.
        SQLiteDatabase db = new DatabaseHelper(entry).getWritableDatabase();
        // This marks a row with a value the bundled copy does not have. If the second entry()
        // copied the file again, the read below would not return ACTIVE.
        db.execSQL("UPDATE Players SET Status='ACTIVE' WHERE Id=1");
        db.close();
        entry();
        db = new DatabaseHelper(entry).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT Status FROM Players WHERE Id=1", null);
        cursor.moveToFirst();
        assertEquals("ACTIVE", cursor.getString(0));
        cursor.close();
        db.close();
    }

    // Job 3: four players in the bundled data
    @Test
    public void pastTheLastLevelPlayShowsTheAllDonePopup()
    {
        prefs().edit().putInt("level", 5).putInt("point", 80).commit();
        EntryScreen entry = entry();
        // The saved level 5 is shown as 4 because the bundled data ends at player 4.
        assertEquals("Level: 4  -  Point: 80", label(entry));

        entry.findViewById(R.id.button_play).performClick();
        assertEquals("ALL LEVELS COMPLETED", title(latestAlert()));
        // Null means Play queued no activity and only showed the popup.
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    // Job 4, and NO keeping the progress
    @Test
    public void resetYesClearsProgressAndNoKeepsIt()
    {
        // pay_status is seeded so the reset can be seen to clear purchase flags too.
        prefs().edit().putInt("level", 5).putInt("point", 40).putBoolean("pay_status", true).commit();
        EntryScreen entry = entry();

        resetButton(entry);
        AlertDialog ask = latestAlert();
        assertEquals("LEVEL RESET", title(ask));
        click(ask, DialogInterface.BUTTON_NEGATIVE);
        // NO leaves the saved level at 5, which the label still shows as 4.
        assertEquals(5, prefs().getInt("level", 1));
        assertEquals("Level: 4  -  Point: 40", label(entry));

        resetButton(entry);
        click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        // Reset removes the keys rather than writing defaults, so contains() is false for each.
        assertFalse(prefs().contains("level"));
        assertFalse(prefs().contains("point"));
        assertFalse(prefs().contains("pay_status"));
        assertEquals("Level: 1  -  Point: 0", label(entry));

        // Play starts the quiz again once the level is back inside the data
        entry.findViewById(R.id.button_play).performClick();
        assertNotNull(shadowOf(entry).getNextStartedActivity());
    }

    // Job 5 on the entry screen
    @Test
    public void onlineTheBannerGetsAnAdRequest()
    {
        EntryScreen entry = entry();
        assertEquals(View.VISIBLE, entry.findViewById(R.id.adBanner).getVisibility());
        // The stub AdView keeps the argument of loadAd in this private field, so non-null means
        // the screen requested an ad.
        assertNotNull(ReflectionHelpers.getField(entry.findViewById(R.id.adView), "request"));
    }

    @Test
    public void offlineTheBannerIsHidden()
    {
        goOffline();
        EntryScreen entry = entry();
        assertEquals(View.GONE, entry.findViewById(R.id.adBanner).getVisibility());
        // Null here means loadAd was never called while offline.
        assertNull(ReflectionHelpers.getField(entry.findViewById(R.id.adView), "request"));
    }
}
