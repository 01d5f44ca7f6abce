/*
 * A runnable smoke run: main runs this class's single test under JUnit and exits with 0 on
 * success, 1 otherwise. The test follows the launch intent to the first activity and lets half a
 * second of main-looper time pass. It then opens the activity that one started and dumps its
 * visible texts, plus those of an alert dialog if one appears.
 */
package net.brarador.lasoquycoc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in Robolectric as a device would: the manifest's launcher activity, then the
 * screen it opens, and prints the texts that the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = AppDriver.open(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Activity home = AppDriver.openNext(splash);
        // Waits up to 200 rounds of 25 ms for any dialog. If none shows, the run goes on and
        // prints only the screen.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        System.out.println("== " + home.getClass().getSimpleName());
        print(home.getWindow().getDecorView());
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            System.out.println("== popup");
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // Walks the view tree depth-first. Only shown, non-empty TextViews are printed, and
        // buttons count too, since they are TextView subclasses.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
