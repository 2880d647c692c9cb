package info.habi.quranapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app the way a user does: from the splash, through its buttons, menus and rows.
 */
abstract class AppFlow {
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper until the condition holds, for work that a Filter's thread posts. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This waits up to 200 rounds of 10 ms, about two seconds, before the final assert fails
        // the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the app from its splash, with the language a first start saved, up to Home. */
    static HomeActivity home(String lang) {
        // Marking the first run done skips the splash's language dialog, so the splash goes
        // straight on to Home.
        prefs().edit().putBoolean("IsFirstRun", false).putString("selectedLanguage", lang).commit();
        SplashActivity splash = start(SplashActivity.class, null);
        // The splash waits two seconds before it moves on.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return (HomeActivity) next(splash);
    }

    /** Opens the screen that the given one started last. */
    static Activity next(Activity from) {
        // The given screen must have started a screen; if it has not, the intent is null and this
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the Home button with this text and opens its screen. */
    static Activity open(HomeActivity home, String button) {
        // Every text view whose text equals the label is clicked. If none matches, nothing starts
        // and the call to next fails.
        for (TextView view : views(home.findViewById(android.R.id.content), TextView.class)) {
            if (view.getText().toString().equals(button)) {
                view.performClick();
            }
        }
        return next(home);
    }

    /**
     * This is a depth-first walk that lists the root before its children.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static MenuItem menuItem(Activity activity, int id) {
        // Menu items are looked up on the first Toolbar found in the window.
        return views(activity.getWindow().getDecorView(), Toolbar.class).get(0).getMenu().findItem(id);
    }

    static Switch toggle(Activity activity, int menuItemId) {
        return (Switch) menuItem(activity, menuItemId).getActionView().findViewById(R.id.switch_toggle);
    }

    /** Types a query into the action bar's search field. */
    static void search(Activity activity, String query) {
        MenuItem item = menuItem(activity, R.id.action_search);
        // The item is expanded first, as a user's tap on the search icon does.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, false);
    }

    static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** The row at this adapter position, scrolled into view if it isn't shown. */
    static View row(RecyclerView list, int position) {
        // RecyclerView binds only the rows near the screen, so a far row is scrolled to and laid
        // out before the second lookup.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            idle();
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
