/*
 * Runs one Robolectric test per user-facing job, each starting from the splash or from Home
 * through the AppFlow helpers. The tests assert on saved preferences, started intents, dialogs,
 * toasts and the rows the lists bind. Expected strings and counts follow the bundled sample
 * database. home(lang) writes the language and first-run flag before the splash starts, so those
 * tests skip the dialog. The private helpers at the end carry out multi-step gestures: the go-to
 * dialog, filtering a list to one row, opening the first surah's verses and tapping a note link.
 */
package info.habi.quranapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test for each job of the app, run from the splash through the app's own buttons and menus
 * on the bundled database.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppFlow {

    /**
     * First start, with no preferences written beforehand, so the splash takes the first-run path.
     */
    @Test
    public void firstStartAsksForTheLanguageAfterTwoSecondsAndSavesIt() {
        SplashActivity splash = start(SplashActivity.class, null);
        // At 1900 ms of virtual time the dialog must not exist yet; the next 100 ms reach the
        // two-second mark at which it appears.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        // The positive button is the Urdu answer; afterwards both lang and selectedLanguage must
        // read ur and IsFirstRun must be false.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the preferences and the started intent are read.
        idle();

        assertEquals("ur", prefs().getString("lang", null));
        assertEquals("ur", prefs().getString("selectedLanguage", null));
        assertFalse(prefs().getBoolean("IsFirstRun", true));
        // next() builds the activity from the splash's last started intent, so this proves the
        // splash started Home.
        assertTrue(next(splash) instanceof HomeActivity);
    }

    @Test
    public void laterStartOpensHomeInTheSavedLanguageWithoutAsking() {
        // Because home() stores IsFirstRun false before starting the splash, no dialog may appear.
        HomeActivity home = home("ur");

        assertNull(ShadowDialog.getLatestDialog());
        // The app bar switch is labelled with the current language.
        assertEquals("Urdu", toggle(home, R.id.app_bar_switch).getText().toString());
        // The saved language must also be applied to the resources' locale, not only shown in the
        // switch.
        assertEquals("ur", home.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndLastReadWaitsForAPin() {
        // In a fresh database no verse is pinned yet.
        HomeActivity home = home("tl");
        Button lastRead = (Button) home.findViewById(R.id.btnGotoLastRead);
        // With nothing pinned, Last Read is disabled and dimmed to 0.6 alpha.
        assertFalse(lastRead.isEnabled());
        assertEquals(0.6f, lastRead.getAlpha(), 0);

        // open() clicks the Home TextView whose text matches exactly, then builds whatever Home
        // started last.
        assertTrue(open(home, "Surahs") instanceof SurahActivity);
        assertTrue(open(home, "Munnurai") instanceof MunnuraiActivity);
        assertTrue(open(home, "Vilakkam") instanceof VilakkamActivity);
        assertTrue(open(home, "Search") instanceof SearchActivity);
        assertTrue(open(home, "Settings") instanceof Settings);
    }

    @Test
    public void backOnHomeAsksBeforeLeaving() {
        HomeActivity home = home("tl");
        // The first back press only shows the confirmation dialog.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative answer must close the dialog, keep Home running and start nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The positive answer starts the launcher's home screen, an ACTION_MAIN intent with
        // CATEGORY_HOME.
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void languageSwitchSavesTheOtherLanguageAndReloadsTheScreen() {
        // In Tamil, row 0 shows the first surah's name followed by its transliteration in
        // parentheses.
        SurahActivity surahs = (SurahActivity) open(home("tl"), "Surahs");
        assertEquals("அல்ஃபாத்திஹா (Al-Fatiha)", text(row(list(surahs, R.id.surah_recycler_view), 0), R.id.txtSub));

        // A single click saves the other language under both keys and finishes the screen; next()
        // builds the relaunched copy.
        toggle(surahs, R.id.app_bar_switch).performClick();

        assertEquals("ur", prefs().getString("lang", null));
        assertEquals("ur", prefs().getString("selectedLanguage", null));
        assertTrue(surahs.isFinishing());
        // The relaunched list shows the same surah in Urdu, and its switch reads Urdu.
        Activity again = next(surahs);
        assertEquals("الفاتحہ (Al-Fatiha)", text(row(list(again, R.id.surah_recycler_view), 0), R.id.txtSub));
        assertEquals("Urdu", toggle(again, R.id.app_bar_switch).getText().toString());
    }

    @Test
    public void surahListShowsEverySurahFiltersHighlightsAndOpensOne() throws Exception {
        SurahActivity surahs = (SurahActivity) open(home("tl"), "Surahs");
        RecyclerView list = list(surahs, R.id.surah_recycler_view);
        // The sample database holds four surahs, so the unfiltered list has four rows.
        assertEquals(4, list.getAdapter().getItemCount());
        // The first surah's row shows its verse count.
        assertEquals("7", text(row(list, 0), R.id.txtNoOfAyaths));
        // A strictly positive gap between consecutive rows shows that an offset is added below
        // each row.
        assertTrue("a divider between rows", row(list, 1).getTop() > row(list, 0).getBottom());

        // The query includes the opening parenthesis, and the highlight must cover exactly those
        // seven characters.
        search(surahs, "(Al-Asr");
        // Filters publish their results after work on another thread, so waitFor polls until one
        // row is left; the extra idle lets that row bind.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        idle();
        TextView name = (TextView) row(list, 0).findViewById(R.id.txtSub);
        Spanned highlighted = (Spanned) name.getText();
        // The first BackgroundColorSpan on the name is the search highlight.
        BackgroundColorSpan mark = highlighted.getSpans(0, highlighted.length(), BackgroundColorSpan.class)[0];
        assertEquals("(Al-Asr", highlighted.subSequence(highlighted.getSpanStart(mark), highlighted.getSpanEnd(mark)).toString());

        row(list, 0).performClick();
        // The clicked row sends its Surah as a Serializable extra named surah; the single row left
        // by the filter is surah 103.
        Surah opened = (Surah) shadowOf(surahs).getNextStartedActivity().getSerializableExtra("surah");
        assertEquals(103, opened.getId());
    }

    @Test
    public void goToOpensTheTypedSurahAtTheTypedVerse() {
        SurahActivity surahs = (SurahActivity) open(home("tl"), "Surahs");
        // Asks for verse 6 of surah 1 through the menu dialog.
        Activity verses = goTo(surahs, "6");
        assertEquals(1, ((Surah) verses.getIntent().getSerializableExtra("surah")).getId());
        // The verse number is passed in the aayath extra.
        assertEquals(6, verses.getIntent().getIntExtra("aayath", 0));
        // Position 0 is the header row, so verse 6 sits at adapter position 6; a visible rect
        // shows the list was scrolled to it.
        View shown = list(verses, R.id.aayath_recycler_view).findViewHolderForAdapterPosition(6).itemView;
        assertTrue(shown.getGlobalVisibleRect(new Rect()));
        // The first verse opens below the header row, as every other verse opens below the one before it.
        assertNotNull(list(goTo(surahs, "1"), R.id.aayath_recycler_view).findViewHolderForAdapterPosition(0));
    }

    /** Goes to this verse of surah 1 through the menu's dialog. */
    private static Activity goTo(SurahActivity surahs, String verseNumber) {
        // The menu item opens the go-to dialog.
        shadowOf(surahs).clickMenuItem(R.id.action_select);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.surah_edt)).setText("1");
        EditText verse = (EditText) dialog.findViewById(R.id.verse_edt);
        // Once surah 1 is typed, the verse hint shows that surah's range of verses.
        assertEquals("1-7", verse.getHint().toString());
        verse.setText(verseNumber);
        // OK starts the verse screen from the surah list; next() builds it.
        dialog.findViewById(R.id.ok_btn).performClick();
        return next(surahs);
    }

    @Test
    public void versesShowArabicTranslationAndLabelsAndTheTransSwitchTurnsTranslationOn() {
        // Translation has not been turned on in this test, so the first verse row hides its
        // translation line.
        Activity verses = surahVerses(0);
        // The screen title shows the surah's Arabic name.
        assertEquals("الفاتحة", text(verses, R.id.txtTitle1));
        assertEquals(View.GONE, row(list(verses, R.id.aayath_recycler_view), 1).findViewById(R.id.txtSub).getVisibility());

        Switch trans = toggle(verses, R.id.trans_switch);
        assertEquals("Trans Off", trans.getText().toString());
        // Turning translation on relaunches the screen, so the checks below run on the new
        // instance.
        trans.performClick();
        verses = next(verses);

        RecyclerView list = list(verses, R.id.aayath_recycler_view);
        // Row 0 is the header, with the chapter number and its Tamil name.
        assertEquals("அத்தியாயம் 1: தோற்றுவாய்", text(row(list, 0), R.id.headerTextView));
        View first = row(list, 1);
        // txtMain carries the Arabic line, and txtSubNum carries the bare verse number.
        assertEquals("نص تجريبي عن شكر (1)", text(first, R.id.txtMain));
        assertEquals("1", text(first, R.id.txtSubNum));
        // The translation line keeps its label punctuation and the backquote marker with its note
        // number.
        assertEquals(". மாதிரி உரை (sample): நன்றி பற்றிய வசனம் `1", text(first, R.id.txtSub));
        assertEquals(View.VISIBLE, first.findViewById(R.id.txtSub).getVisibility());
        // Sizes before any setting changes: 30 for the Arabic line and 20 for the translation.
        assertEquals(30f, ((TextView) first.findViewById(R.id.txtMain)).getTextSize(), 0);
        assertEquals(20f, ((TextView) first.findViewById(R.id.txtSub)).getTextSize(), 0);
        assertEquals("Trans On", toggle(verses, R.id.trans_switch).getText().toString());
    }

    @Test
    public void shareSendsTheVerseWithItsReference() {
        // Translation is turned on before the screen opens, so the shared text includes it.
        Util.setShowTranslation(RuntimeEnvironment.getApplication(), true);
        Activity verses = surahVerses(0);
        // Row 3 is verse 3, because row 0 is the header.
        row(list(verses, R.id.aayath_recycler_view), 3).findViewById(R.id.share_icon).performClick();

        Intent chooser = shadowOf(verses).getNextStartedActivity();
        // Share goes through a chooser, which wraps the send intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The sent text is the Arabic line, a blank line, the translation, a blank line, then the
        // reference in [surah:verse] form.
        assertEquals("نص تجريبي عن زمن (3)\n\n3. மாதிரி உரை (sample): காலம் பற்றிய வசனம் `2\n\nதிருக்குர்ஆன்[1:3]", sent);
    }

    @Test
    public void pinnedVerseIsWhereLastReadOpens() {
        Activity verses = surahVerses(0);
        // Pins verse 3, which is confirmed by a toast.
        row(list(verses, R.id.aayath_recycler_view), 3).findViewById(R.id.pin_icon).performClick();
        assertEquals("Marked as LastRead", ShadowToast.getTextOfLatestToast());

        // Going back through the splash again, the stored pin now enables Last Read.
        HomeActivity home = home("tl");
        Button lastRead = (Button) home.findViewById(R.id.btnGotoLastRead);
        assertTrue(lastRead.isEnabled());
        lastRead.performClick();
        // Last Read opens surah 1 scrolled so that adapter position 3, the pinned verse, is on
        // screen.
        Activity opened = next(home);
        assertEquals(1, ((Surah) opened.getIntent().getSerializableExtra("surah")).getId());
        View pinned = list(opened, R.id.aayath_recycler_view).findViewHolderForAdapterPosition(3).itemView;
        assertTrue(pinned.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void tappingANoteNumberOpensThatNote() {
        Util.setShowTranslation(RuntimeEnvironment.getApplication(), true);
        Activity verses = surahVerses(0);
        // Taps the note link in the first verse's translation, which must carry note number 1.
        tapNote((TextView) row(list(verses, R.id.aayath_recycler_view), 1).findViewById(R.id.txtSub), "1");
        // The note screen is started from the verse screen for that note.
        Activity note = next(verses);
        assertEquals("விளக்கம் 1: நன்றி (Gratitude)", text(note, R.id.txtVilTitle));
        assertTrue(text(note, R.id.txtVilDetail).startsWith("மாதிரி விளக்கக் குறிப்பு"));
    }

    @Test
    public void searchListsMatchingVersesWithReferencesAndHidesWhenCleared() throws Exception {
        Util.setShowTranslation(RuntimeEnvironment.getApplication(), true);
        Activity search = open(home("tl"), "Search");
        SearchView field = (SearchView) search.findViewById(R.id.etSearch);
        RecyclerView list = list(search, R.id.surah_recycler_view);
        // Setting the query without submitting filters the list as the text is typed.
        field.setQuery("கருணை", false);
        // Three verses in the sample data contain this word.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        TextView first = (TextView) row(list, 0).findViewById(R.id.txtSub);
        // Each result begins with its [surah:verse] reference.
        assertTrue(first.getText().toString().startsWith("[1:7]"));
        Spanned highlighted = (Spanned) first.getText();
        BackgroundColorSpan mark = highlighted.getSpans(0, highlighted.length(), BackgroundColorSpan.class)[0];
        assertEquals("கருணை", highlighted.subSequence(highlighted.getSpanStart(mark), highlighted.getSpanEnd(mark)).toString());

        // When shared from a search row, the reference follows the Arabic line.
        row(list, 1).findViewById(R.id.share_icon).performClick();
        Intent chooser = shadowOf(search).getNextStartedActivity();
        String sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.startsWith("نص تجريبي عن رحمة (3)\n\n[103:3]"));

        TextView cited = (TextView) row(list, 2).findViewById(R.id.txtSub);
        Spanned text = (Spanned) cited.getText();
        assertTrue(text.toString().startsWith("[112:1]"));
        // Row 2 carries a single highlight, even though it also holds a note link.
        assertEquals(1, text.getSpans(0, text.length(), BackgroundColorSpan.class).length);
        // The link in this row must point to note 4, and tapping it opens that note.
        tapNote(cited, "4");
        Activity note = next(search);
        assertEquals("விளக்கம் 4: கருணை (Mercy)", text(note, R.id.txtVilTitle));
        assertTrue(text(note, R.id.txtVilDetail).contains("(sample note) 4"));

        field.setQuery("(sample", false);
        // The shared "(sample" text matches 17 verses, and the first result is verse 1:1.
        waitFor(() -> list.getAdapter().getItemCount() == 17);
        assertTrue(text(row(list, 0), R.id.txtSub).startsWith("[1:1]"));
        // Clearing the query hides the list rather than showing every verse.
        field.setQuery("", false);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void introductionListFiltersAndOpensItsText() throws Exception {
        // The introduction list has three rows, and "method" narrows it to one.
        Activity detail = filterAndOpen(open(home("tl"), "Munnurai"), R.id.munnurai_recycler_view, 3, "method");
        assertEquals("மொழிபெயர்ப்பு முறை (Method)", text(detail, R.id.txtMunTile));
        assertTrue(text(detail, R.id.txtMunDetail).contains("ஒவ்வொரு வசனமும்"));
    }

    @Test
    public void notesListFiltersAndOpensItsText() throws Exception {
        // The Urdu notes list has four rows, and "light" leaves one.
        Activity detail = filterAndOpen(open(home("ur"), "Vilakkam"), R.id.vilakkam_recycler_view, 4, "light");
        assertEquals("تشریح 3: نور (Light)", text(detail, R.id.txtVilTitle));
        assertTrue(text(detail, R.id.txtVilDetail).startsWith("نمونہ حاشیہ"));
        // Leaving the note must keep the process default locale set to Urdu.
        detail.onBackPressed();
        assertEquals("ur", Locale.getDefault().getLanguage());
    }

    @Test
    public void settingsSaveLanguageTranslationAndFontSizeForTheVerseScreens() {
        Activity settings = open(home("tl"), "Settings");
        // Settings shows its preferences in a ListView; item 0 is the language choice, answered
        // Urdu with the positive button.
        ListView preferences = views(settings.getWindow().getDecorView(), ListView.class).get(0);
        preferences.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("ur", prefs().getString("selectedLanguage", null));
        // Item 3 turns translation on.
        preferences.performItemClick(null, 3, 3);
        assertTrue(Util.isShowTranslation(settings));
        // Item 1 opens the Arabic font size list, and entry 6 stores 36.
        preferences.performItemClick(null, 1, 1);
        android.app.AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
        sizes.getListView().performItemClick(null, 6, 6);
        // The list dialog posts its own dismissal to its window, which Robolectric leaves queued.
        sizes.dismiss();
        idle();
        assertEquals("36", prefs().getString("fontSizeArabic", null));

        // Back from Settings starts Home by intent, and that Home is built to check the saved
        // language took effect.
        settings.onBackPressed();
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        HomeActivity home = start(HomeActivity.class, back);
        assertEquals("Urdu", toggle(home, R.id.app_bar_switch).getText().toString());
        SurahActivity surahs = (SurahActivity) open(home, "Surahs");
        row(list(surahs, R.id.surah_recycler_view), 0).performClick();
        View first = row(list(next(surahs), R.id.aayath_recycler_view), 1);
        // The font size 36 from Settings replaces the default 30.
        assertEquals(36f, ((TextView) first.findViewById(R.id.txtMain)).getTextSize(), 0);
        assertEquals("1", text(first, R.id.txtSubNum));
        // In Urdu, with translation on, the first verse shows its Urdu translation.
        assertEquals("۔ نمونہ متن (sample): شکر کے بارے میں آیت `1", text(first, R.id.txtSub));
    }

    @Test
    public void upReturnsToTheParentScreen() {
        HomeActivity home = home("tl");
        Activity surahs = open(home, "Surahs");
        row(list(surahs, R.id.surah_recycler_view), 0).performClick();
        Activity verses = next(surahs);
        Activity munnurai = open(home, "Munnurai");
        row(list(munnurai, R.id.munnurai_recycler_view), 0).performClick();
        Activity munnuraiDetail = next(munnurai);
        Activity vilakkam = open(home, "Vilakkam");
        row(list(vilakkam, R.id.vilakkam_recycler_view), 0).performClick();
        Activity vilakkamDetail = next(vilakkam);
        // Each pair is a screen and the parent its up intent must name; the verse and detail
        // screens point to their lists, the rest to Home.
        Activity[][] screens = {{surahs, home}, {verses, surahs}, {open(home, "Search"), home}, {munnurai, home},
                {munnuraiDetail, munnurai}, {vilakkam, home}, {vilakkamDetail, vilakkam}};
        for (Activity[] screen : screens) {
            Intent up = ((AppCompatActivity) screen[0]).getSupportParentActivityIntent();
            assertEquals(screen[1].getClass().getName(), up.getComponent().getClassName());
            // clickMenuItem returns true only when the screen handles the home item.
            assertTrue(shadowOf(screen[0]).clickMenuItem(android.R.id.home));
        }

        // Settings is checked on its own: pressing up there must start Home.
        Activity settings = open(home, "Settings");
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertEquals(HomeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** Checks the list's size, searches it down to one row and opens that row. */
    private static Activity filterAndOpen(Activity screen, int listId, int size, String query) throws Exception {
        RecyclerView list = list(screen, listId);
        // Confirms the full list size before filtering.
        assertEquals(size, list.getAdapter().getItemCount());
        search(screen, query);
        // The filter completes asynchronously, so waitFor polls, and idle binds the remaining row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        idle();
        row(list, 0).performClick();
        return next(screen);
    }

    /** Opens the verses of the surah at this row of the surah list, in Tamil. */
    private static Activity surahVerses(int surahRow) {
        // Always in Tamil, opened through Home and the surah list.
        SurahActivity surahs = (SurahActivity) open(home("tl"), "Surahs");
        row(list(surahs, R.id.surah_recycler_view), surahRow).performClick();
        return next(surahs);
    }

    private static void tapNote(TextView view, String number) {
        Spanned text = (Spanned) view.getText();
        // The first URLSpan is the note link, and its URL must be the bare note number.
        URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
        assertEquals(number, link.getURL());
        int offset = text.getSpanStart(link);
        Layout layout = view.getLayout();
        // Targets the link's first character: half a pixel past its leading edge and one pixel
        // above its line's baseline, shifted by the total padding that the movement method
        // subtracts.
        float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 0.5f;
        float y = view.getTotalPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(offset)) - 1;
        // A press then a release at the same point; the release is the event a link movement
        // method acts on.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
