/*
 * Boots the app once as the launcher would and prints what Home shows; it asserts nothing. The
 * splash is idled past two seconds, the first-run dialog is answered from the lang system
 * property, and Home is built from the intent the splash started.
 */
package info.habi.quranapp;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does: the splash, its two seconds, the first-run language dialog
 * answered with -Dlang (tl or ur, tl when unset), then Home, whose title and texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of virtual time reach the moment the first-run dialog appears.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button picks Urdu and the negative one Tamil; any value other than ur,
        // including none, gives Tamil.
        dialog.getButton("ur".equals(System.getProperty("lang")) ? DialogInterface.BUTTON_POSITIVE
                : DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Activity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        System.out.println("Title: " + home.getTitle());
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Only visible, non-empty TextViews are printed, in depth-first view order.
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
