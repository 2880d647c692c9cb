/*
 * Checks the rules beneath the user jobs at a lower level. It calls DataBaseHelper and the list
 * adapters directly for verse slots, filters and the database upgrade, editing the bundled
 * database to set up edge cases. It drives screens through AppFlow for the go-to dialog, the note
 * marker, the language switches and the splash timing. filtered runs an adapter's Filter and waits
 * for its completion callback, and firstResult opens Search in a language and returns the first
 * row's text.
 */
package info.habi.quranapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules that the jobs rest on: the verse slots, the filters, the verse label, the go-to
 * dialog's checks, the note marker, the database upgrade, the language switch of each screen and
 * the splash left early or with its first-run dialog unanswered.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppFlow {

    @Test
    public void eachVerseTakesTheSlotOfItsNumberAndMissingVersesStayEmpty() {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // Deleting verse 2 of surah 103 leaves a gap that shows how slots are filled.
        db.getWritableDatabase().delete("verse", "surah_id = ? AND verse_id = ?", new String[]{"103", "2"});

        // Asking for 4 slots returns exactly 4: verse n sits at index n-1, and a slot with no row
        // keeps verse id 0 and a null translation, as at index 1 (deleted) and index 3 (beyond the
        // surah's three verses).
        List<Aayath> tamil = db.getAyathsListTamil(103, 4);
        assertEquals(4, tamil.size());
        assertEquals(1, tamil.get(0).getVerseId());
        assertEquals(0, tamil.get(1).getVerseId());
        assertNull(tamil.get(1).getTxtInTrans());
        assertEquals("3. மாதிரி உரை (sample): கருணை பற்றிய வசனம்", tamil.get(2).getTxtInTrans());
        assertEquals(0, tamil.get(3).getVerseId());

        // The Urdu list follows the same slot rule.
        List<Aayath> urdu = db.getAyathsListUrdu(103, 3);
        assertEquals(3, urdu.get(2).getVerseId());
        assertEquals("3۔ نمونہ متن (sample): رحمت کے بارے میں آیت", urdu.get(2).getTxtInTrans());
    }

    @Test
    public void filtersMatchNamesAndTitlesIgnoringCaseOtherTextAsTypedAndEmptyRestores() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DataBaseHelper db = new DataBaseHelper(app);

        // Surah names match regardless of case, as with al-ASR, and also by their Arabic name; an
        // empty query restores all four.
        SurahListAdapter surahs = new SurahListAdapter(app, db.getSurahsListTamil(), null);
        assertEquals(1, filtered(surahs, "al-ASR"));
        assertEquals(1, filtered(surahs, "الكوثر"));
        assertEquals(4, filtered(surahs, ""));

        // The verse list filter keeps the header row, so one matching verse yields two rows.
        AayathListAdapter surah = new AayathListAdapter(app, db.getAyathsListTamil(1, 7), db.getSurahsListTamil().get(0), "", "1", "", null);
        assertEquals("the header row and one verse", 2, filtered(surah, "காலம்"));

        AayathSearchListAdapter verses = new AayathSearchListAdapter(app, db.getAyathsListTamil(), null);
        // Verse search ignores case, so SAMPLE matches all 17.
        assertEquals(17, filtered(verses, "SAMPLE"));
        assertEquals(2, filtered(verses, "صبر"));
        assertEquals(17, filtered(verses, ""));

        MunnuraliListAdapter munnurai = new MunnuraliListAdapter(app, db.getMunnuraiListTamil(), null);
        // Introduction titles match regardless of case, but body text matches only as typed:
        // SAMPLE finds none and sample finds three.
        assertEquals(1, filtered(munnurai, "METHOD"));
        assertEquals(0, filtered(munnurai, "SAMPLE"));
        assertEquals(3, filtered(munnurai, "sample"));
        assertEquals(3, filtered(munnurai, ""));

        VilakkamListAdapter vilakkam = new VilakkamListAdapter(app, db.getVilakkamListUrdu(), null);
        // Note titles follow the same rule: LIGHT matches its title, and the body phrase matches
        // only in lower case.
        assertEquals(1, filtered(vilakkam, "LIGHT"));
        assertEquals(0, filtered(vilakkam, "SAMPLE NOTE"));
        assertEquals(4, filtered(vilakkam, "sample note"));
        assertEquals(4, filtered(vilakkam, ""));
    }

    @Test
    public void searchResultsCutOnlyTheLeadingVerseLabelInBothLanguages() throws Exception {
        Util.setShowTranslation(RuntimeEnvironment.getApplication(), true);
        // Only the label's leading verse number is replaced by the reference; the separator after
        // it stays, and it differs between the languages.
        assertEquals("[1:1]. மாதிரி உரை (sample): நன்றி பற்றிய வசனம் `1", firstResult("tl", "நன்றி"));
        assertEquals("[1:1]۔ نمونہ متن (sample): شکر کے بارے میں آیت `1", firstResult("ur", "شکر"));
    }

    @Test
    public void goToRefusesEmptyOrOutOfRangeVersesAndSurahsAbove114() {
        SurahActivity surahs = (SurahActivity) open(home("tl"), "Surahs");
        shadowOf(surahs).clickMenuItem(R.id.action_select);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText surah = (EditText) dialog.findViewById(R.id.surah_edt);
        EditText verse = (EditText) dialog.findViewById(R.id.verse_edt);
        // With a surah but no verse, OK leaves the dialog open.
        surah.setText("103");
        dialog.findViewById(R.id.ok_btn).performClick();
        assertTrue(dialog.isShowing());
        // Verse 4 is beyond surah 103's three verses, so a toast refuses it.
        verse.setText("4");
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals("Please enter valid verse number", ShadowToast.getTextOfLatestToast());
        // An eleven-digit verse number does not fit in an int; OK and the keyboard's Done action
        // must each refuse it with a toast, which makes three toasts in all.
        verse.setText("99999999999");
        dialog.findViewById(R.id.ok_btn).performClick();
        verse.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(shadowOf(surahs).getNextStartedActivity());

        // Surah 115 alone triggers a toast at once and disables the verse field, whose range hint
        // drops to 0-0.
        surah.setText("115");
        assertEquals("Please enter valid surah number", ShadowToast.getTextOfLatestToast());
        assertFalse(verse.isEnabled());
        assertEquals("0-0", verse.getHint().toString());

        surah.setText("112");
        verse.setText("4");
        // Done on the verse field submits just as OK does.
        verse.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent opened = shadowOf(surahs).getNextStartedActivity();
        assertEquals(112, ((Surah) opened.getSerializableExtra("surah")).getId());
        assertEquals(4, opened.getIntExtra("aayath", 0));

        // An OK result from the verses closes the list and passes the result up, without reopening it.
        shadowOf(surahs).receiveResult(opened, Activity.RESULT_OK, null);
        assertTrue(surahs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(surahs).getResultCode());
        assertNull(shadowOf(surahs).getNextStartedActivity());
    }

    @Test
    public void aNoteMarkerInATranslationWithoutAVerseLabelIsASuperscriptNotMarkup() {
        // Rewrites verse 1's Tamil text without a leading label, so the note marker is its only
        // markup.
        ContentValues unlabelled = new ContentValues();
        unlabelled.put("tamil", "மாதிரி `1 உரை");
        new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().update("verse", unlabelled, "id = ?", new String[]{"1"});
        Util.setShowTranslation(RuntimeEnvironment.getApplication(), true);
        Activity surahs = open(home("tl"), "Surahs");
        row(list(surahs, R.id.surah_recycler_view), 0).performClick();

        Spanned shown = (Spanned) ((TextView) row(list(next(surahs), R.id.aayath_recycler_view), 1).findViewById(R.id.txtSub)).getText();
        // The shown string is unchanged, and exactly one SuperscriptSpan is applied.
        assertEquals("மாதிரி `1 உரை", shown.toString());
        assertEquals(1, shown.getSpans(0, shown.length(), SuperscriptSpan.class).length);
    }

    @Test
    public void anOlderInstalledDatabaseIsReplacedByTheBundledOne() {
        Context app = RuntimeEnvironment.getApplication();
        DataBaseHelper installed = new DataBaseHelper(app);
        // Shrinks the installed copy to one surah and marks it version 4; a fresh helper must
        // bring back all four surahs.
        installed.getWritableDatabase().delete("surah", "id > 1", null);
        installed.getWritableDatabase().setVersion(4);
        installed.close();

        assertEquals(4, new DataBaseHelper(app).getSurahsListTamil().size());
    }

    @Test
    public void everyScreenSwitchSavesTheOtherLanguageAndReopensTheScreen() {
        HomeActivity home = home("tl");
        Activity surahs = open(home, "Surahs");
        row(list(surahs, R.id.surah_recycler_view), 0).performClick();
        Activity munnurai = open(home, "Munnurai");
        row(list(munnurai, R.id.munnurai_recycler_view), 0).performClick();
        Activity vilakkam = open(home, "Vilakkam");
        row(list(vilakkam, R.id.vilakkam_recycler_view), 0).performClick();
        Activity[] screens = {home, next(surahs), open(home, "Search"), munnurai, next(munnurai), vilakkam, next(vilakkam)};
        for (Activity screen : screens) {
            // Both keys are reset to Tamil before each switch, so every screen must flip to Urdu.
            prefs().edit().putString("lang", "tl").putString("selectedLanguage", "tl").commit();
            toggle(screen, R.id.app_bar_switch).performClick();
            assertEquals(screen.getLocalClassName(), "ur", prefs().getString("lang", null));
            assertEquals("ur", prefs().getString("selectedLanguage", null));
            // Each screen restarts itself after the switch.
            assertEquals(screen.getClass().getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void splashLeftWithinItsTwoSecondsAsksNothingAndOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Leaving and destroying the splash before its two seconds are up must cancel the delayed
        // step.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Idling past the delay must neither show the dialog nor start anything.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void splashStaysWhenTheLanguageDialogIsDismissed() {
        SplashActivity splash = start(SplashActivity.class, null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).cancel();
        idle();

        assertTrue(prefs().getBoolean("IsFirstRun", true));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static int filtered(RecyclerView.Adapter<?> adapter, String query) throws InterruptedException {
        // -1 means the filter has not finished; the listener stores the adapter's count after the
        // results are published.
        int[] shown = {-1};
        ((Filterable) adapter).getFilter().filter(query, count -> shown[0] = adapter.getItemCount());
        waitFor(() -> shown[0] >= 0);
        return shown[0];
    }

    private static String firstResult(String lang, String query) throws InterruptedException {
        Activity search = open(home(lang), "Search");
        RecyclerView list = list(search, R.id.surah_recycler_view);
        ((SearchView) search.findViewById(R.id.etSearch)).setQuery(query, false);
        // Waits until the adapter has results and the RecyclerView has laid out at least one
        // child.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return text(row(list, 0), R.id.txtSub);
    }
}
