/*
 * Runs the app's launch path as one Robolectric test. main runs that test outside a build tool: it
 * prints failure traces to standard error and exits with 0 on success or 1 on failure. nextScreen
 * is shared with EntryScreenTest.
 */
package com.elrelix.playerquiz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here: SplashScreen as the launcher builds it, then
 * the EntryScreen that its splash thread asks for. Prints the entry screen's level label.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    public static void main(String[] args)
    {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Waits for the splash thread to ask for the next screen, and returns that intent. */
    static Intent nextScreen() throws InterruptedException
    {
        // Polls up to 100 times with 50 ms sleeps, about five seconds in all. Each read consumes
        // the intent it returns.
        for (int i = 0; i < 100; i++)
        {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(50);
        }
        throw new AssertionError("SplashScreen started no screen");
    }

    @Test
    public void start() throws InterruptedException
    {
        Robolectric.buildActivity(SplashScreen.class).setup();
        // The splash's own intent builds EntryScreen, so the launch path is followed end to end.
        EntryScreen entry = Robolectric.buildActivity(EntryScreen.class, nextScreen()).setup().get();
        System.out.println(((TextView) entry.findViewById(R.id.textView_currentLevel)).getText());
    }
}
