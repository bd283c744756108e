/*
 * Drives the quiz screen the way a player does and checks what it saves and shows. quiz() reaches
 * MainActivity through the entry screen's Play intent, so any intent extras match the real path.
 * Answer slots are the visible buttons of one row, and letter tiles are the children of two
 * further rows. Answers are spelled by clicking the first enabled tile with each letter. Tests
 * then check the saved level and points, the dialogs, and the next started activity, using the
 * EntryScreenTest helpers and preference keys.
 */
package com.elrelix.playerquiz;

import static com.elrelix.playerquiz.EntryScreenTest.click;
import static com.elrelix.playerquiz.EntryScreenTest.entry;
import static com.elrelix.playerquiz.EntryScreenTest.label;
import static com.elrelix.playerquiz.EntryScreenTest.latestAlert;
import static com.elrelix.playerquiz.EntryScreenTest.prefs;
import static com.elrelix.playerquiz.EntryScreenTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /** The quiz as Play on the entry screen opens it. */
    static MainActivity quiz()
    {
        EntryScreen entry = entry();
        entry.findViewById(R.id.button_play).performClick();
        // This only works while the saved level is inside the data. Past the last level, Play
        // shows a popup and queues no intent.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
    }

    static String text(MainActivity quiz, int id)
    {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    static List<Button> buttons(MainActivity quiz, int... groups)
    {
        // Buttons are gathered group by group in child order, and a child that is not a Button
        // throws ClassCastException.
        List<Button> buttons = new ArrayList<>();
        for (int group : groups)
        {
            ViewGroup row = (ViewGroup) quiz.findViewById(group);
            for (int i = 0; i < row.getChildCount(); i++) buttons.add((Button) row.getChildAt(i));
        }
        return buttons;
    }

    static List<Button> slots(MainActivity quiz)
    {
        List<Button> visible = new ArrayList<>();
        // The row holds more buttons than an answer needs, so only visible ones count. For
        // example, a six-letter surname gives six slots.
        for (Button slot : buttons(quiz, R.id.topButtons)) if (slot.getVisibility() == View.VISIBLE) visible.add(slot);
        return visible;
    }

    static List<Button> tiles(MainActivity quiz)
    {
        return buttons(quiz, R.id.bottomButtonsFirst, R.id.bottomButtonsSecond);
    }

    /** Clicks an enabled tile holding the letter. */
    static Button tap(MainActivity quiz, char letter)
    {
        for (Button tile : tiles(quiz))
        {
            // Used tiles are disabled, so a repeated letter goes to the next free copy. Spelling
            // BATISTUTA clicks three different T tiles.
            if (tile.isEnabled() && tile.getText().toString().equals(String.valueOf(letter)))
            {
                tile.performClick();
                return tile;
            }
        }
        // Running out of free tiles fails the test and names the letter.
        throw new AssertionError("no free tile " + letter);
    }

    static void spell(MainActivity quiz, String word)
    {
        for (char letter : word.toCharArray()) tap(quiz, letter);
    }

    static String message(AlertDialog dialog)
    {
        // android.R.id.message is the framework id of the AlertDialog message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    // Job 6: level 1 is ZIDANE, who played for Cannes, Bordeaux, Juventus and Real Madrid
    @Test
    public void theBoardShowsTheLevelsPlayer()
    {
        MainActivity quiz = quiz();
        assertEquals("Level: 1", text(quiz, R.id.textView_level));
        // The hints count shows the player's points, here the default 0.
        assertEquals("Hints (0)", text(quiz, R.id.textView_hints));

        ListAdapter clubs = ((android.widget.ListView) quiz.findViewById(R.id.ListView_teams)).getAdapter();
        // The clubs are listed latest first, followed by one entry that has no name.
        String[] names = {"REAL MADRID", "JUVENTUS", "BORDEAUX", "CANNES", null};
        assertEquals(names.length, clubs.getCount());
        for (int i = 0; i < names.length; i++) assertEquals(names[i], ((Team) clubs.getItem(i)).getName());
        // The unnamed last entry carries the up_arrow drawable as its logo.
        assertEquals(R.drawable.up_arrow, ((Team) clubs.getItem(4)).getLogo());
        // getView with no convertView or parent inflates a fresh row, which checks the adapter's
        // binding of names.
        assertEquals("CANNES", ((TextView) clubs.getView(3, null, null).findViewById(R.id.textView_teamName)).getText().toString());

        // The visible slot count equals the answer length, six here.
        assertEquals(6, slots(quiz).size());
        List<String> letters = new ArrayList<>();
        for (Button tile : tiles(quiz)) letters.add(tile.getText().toString());
        assertEquals(16, letters.size());
        // remove() takes out one occurrence per letter, so every surname letter must have its own
        // tile. The other ten tiles are extra letters.
        for (char letter : "ZIDANE".toCharArray()) assertTrue(letters.remove(String.valueOf(letter)));
    }

    // Job 7, with a returned letter and a wrong full answer
    @Test
    public void spellingTheSurnameAdvancesTheLevel()
    {
        MainActivity quiz = quiz();
        Button z = tap(quiz, 'Z');
        assertEquals("Z", slots(quiz).get(0).getText().toString());
        assertFalse(z.isEnabled());
        // Clicking a filled slot gives its letter back, which empties the slot and re-enables the
        // tile.
        slots(quiz).get(0).performClick();
        assertEquals("", slots(quiz).get(0).getText().toString());
        assertTrue(z.isEnabled());

        spell(quiz, "ZIDAEN");
        // A full but wrong answer shows no dialog and saves no level.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(prefs().contains("level"));
        // Emptying slots 4 and 5 frees the E and N tiles. Spelling NE then refills those slots,
        // giving ZIDANE.
        slots(quiz).get(4).performClick();
        slots(quiz).get(5).performClick();

        spell(quiz, "NE");
        assertEquals(2, prefs().getInt("level", 1));
        // One solved level moves the level from 1 to 2 and the points from 0 to 20.
        assertEquals(20, prefs().getInt("point", 0));
        AlertDialog congrats = latestAlert();
        assertEquals("CONGRATULATIONS", title(congrats));
        assertTrue(message(congrats).contains("ZINEDINE ZIDANE"));
        assertEquals("GO TO LEVEL 2", congrats.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

        // The neutral button loads the next level in place: slots are emptied, all tiles are
        // enabled again, and the hints count shows 20.
        click(congrats, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Level: 2", text(quiz, R.id.textView_level));
        assertEquals("Hints (20)", text(quiz, R.id.textView_hints));
        assertEquals(6, slots(quiz).size());
        for (Button slot : slots(quiz)) assertEquals("", slot.getText().toString());
        for (Button tile : tiles(quiz)) assertTrue(tile.isEnabled());
        spell(quiz, "ROBBEN");
        // Solving ROBBEN saves level 3.
        assertEquals(3, prefs().getInt("level", 1));
    }

    // Job 8: level 4 is the last of the bundled players
    @Test
    public void solvingTheLastLevelEndsTheGame()
    {
        // Points keep their default 0, so solving gives 20, as the label checks below.
        prefs().edit().putInt("level", 4).commit();
        MainActivity quiz = quiz();
        spell(quiz, "BATISTUTA");

        AlertDialog done = latestAlert();
        assertEquals("ALL LEVELS COMPLETED", title(done));
        // The dialog cannot be cancelled, so only its button leaves it.
        assertFalse(shadowOf(done).isCancelable());
        click(done, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(quiz.isFinishing());

        Intent back = shadowOf(quiz).getNextStartedActivity();
        EntryScreen entry = Robolectric.buildActivity(EntryScreen.class, back).setup().get();
        // The quiz starts the entry screen on its way out. The label shows level 4, clamped as for
        // a saved 5, with 0 + 20 points.
        assertEquals("Level: 4  -  Point: 20", label(entry));
        entry.findViewById(R.id.button_play).performClick();
        assertEquals("ALL LEVELS COMPLETED", title(latestAlert()));
    }

    static Dialog openHints(MainActivity quiz)
    {
        quiz.findViewById(R.id.textView_hints).performClick();
        // The hints dialog is read as a plain Dialog; its views are found by id.
        return ShadowDialog.getLatestDialog();
    }

    static Button hint(Dialog hints, int id)
    {
        return (Button) hints.findViewById(id);
    }

    // Job 9: buying a hint, showing it again free, and a paid flag gone at a new level
    @Test
    public void aBoughtHintCostsItsPriceOnce()
    {
        prefs().edit().putInt("point", 20).putBoolean("pay_name", true).commit();
        MainActivity quiz = quiz();
        // Opening the quiz has removed the seeded pay_name flag.
        assertFalse(prefs().contains("pay_name"));

        Dialog hints = openHints(quiz);
        assertEquals("You Have 20 Points", ((TextView) hints.findViewById(R.id.hints_title)).getText().toString());
        hint(hints, R.id.hints_button_status).performClick();
        // Status costs 5 points: 20 becomes 15.
        assertEquals(15, prefs().getInt("point", 0));
        AlertDialog shown = latestAlert();
        assertEquals("STATUS", title(shown));
        assertEquals("RETIRED", message(shown));
        assertEquals("STATUS (SHOW THIS)", hint(hints, R.id.hints_button_status).getText().toString());
        assertEquals("Hints (15)", text(quiz, R.id.textView_hints));
        // One purchase refreshes both the screen's hints count and the dialog's title.
        assertEquals("You Have 15 Points", ((TextView) hints.findViewById(R.id.hints_title)).getText().toString());

        hints.findViewById(R.id.hints_button_close).performClick();
        assertFalse(hints.isShowing());
        // Reopening at the same level keeps the paid flag, so the status hint shows again for
        // free.
        hints = openHints(quiz);
        hint(hints, R.id.hints_button_status).performClick();
        assertEquals(15, prefs().getInt("point", 0));
        assertEquals("RETIRED", message(latestAlert()));
    }

    // The price rules: what the points can't pay is disabled, and is checked again at the click
    @Test
    public void aHintThePointsCannotPayIsRefused()
    {
        prefs().edit().putInt("point", 30).commit();
        MainActivity quiz = quiz();
        Dialog hints = openHints(quiz);
        assertTrue(hint(hints, R.id.hints_button_status).isEnabled());
        assertTrue(hint(hints, R.id.hints_button_position).isEnabled());
        assertTrue(hint(hints, R.id.hints_button_nationality).isEnabled());
        // A hint is enabled when its price fits the points. Name is disabled at 30, so it costs
        // more than that.
        assertFalse(hint(hints, R.id.hints_button_name).isEnabled());

        hint(hints, R.id.hints_button_nationality).performClick();
        // Nationality costs all 30 points.
        assertEquals(0, prefs().getInt("point", -1));
        AlertDialog nationality = latestAlert();
        assertEquals("FRENCH", message(nationality));

        hint(hints, R.id.hints_button_position).performClick();
        // The position button was enabled at 30 but is refused at 0. No new alert shows, the
        // points stay at 0, and no pay flag is written.
        assertSame(nationality, latestAlert());
        assertEquals(0, prefs().getInt("point", -1));
        assertFalse(prefs().contains("pay_position"));
        // Zero points uses its own title wording instead of "You Have 0 Points".
        assertEquals("You Have No Point", ((TextView) hints.findViewById(R.id.hints_title)).getText().toString());
    }

    // Job 5 on the quiz screen
    @Test
    public void theQuizBannerFollowsTheNetwork()
    {
        MainActivity quiz = quiz();
        assertNotNull(ReflectionHelpers.getField(quiz.findViewById(R.id.adView), "request"));

        // The banner is checked on a newly built quiz after going offline.
        EntryScreenTest.goOffline();
        quiz = quiz();
        assertEquals(View.GONE, quiz.findViewById(R.id.adBanner).getVisibility());
    }

    // Job 10
    @Test
    public void backReturnsToTheRefreshedEntryScreen()
    {
        MainActivity quiz = quiz();
        // Solving level 1 saves level 2 and 20 points. The congratulations dialog is left open
        // when Back is pressed.
        spell(quiz, "ZIDANE");
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());

        Intent back = shadowOf(quiz).getNextStartedActivity();
        assertEquals(EntryScreen.class.getName(), back.getComponent().getClassName());
        // Back restarts EntryScreen with CLEAR_TOP, and the rebuilt screen shows the new level and
        // points.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("Level: 2  -  Point: 20", label(Robolectric.buildActivity(EntryScreen.class, back).setup().get()));
    }
}
