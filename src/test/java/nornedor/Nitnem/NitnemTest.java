package nornedor.Nitnem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Drives the app end to end under Robolectric: each test reaches MainActivity the way a user does,
 * through the manifest's launcher and a language button, so the database is built from the real
 * asset before any assertion. Started activities are not followed automatically; started() takes
 * the next recorded intent, and the test builds the target activity from it by hand. Settings are
 * written through the real Prefs and PrefsColor screens rather than straight into storage, so
 * those tests also depend on how the screens save.
 */
@RunWith(RobolectricTestRunner.class)
public class NitnemTest {

    /** Starts the manifest's launcher, taps the language button tagged with language, and opens the chapter list it asks for. */
    private MainActivity chapterList(String language) throws Exception {
        // The launcher is resolved from the manifest rather than named, so a manifest whose
        // launcher changed fails here.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("nornedor.Nitnem");
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() runs the lifecycle through resume, so the launcher's database fill has finished
        // before the click.
        Activity start = Robolectric.buildActivity(launcherClass, launch).setup().get();
        // Buttons are found by their string tag, the same tag chooseLanguage parses into the
        // Language extra.
        start.getWindow().getDecorView().findViewWithTag(language).performClick();
        Intent next = started(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent, so MainActivity receives the Language extra the button
        // chose.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Returns and removes the oldest intent the activity started, or null when none is left, so
     * each call consumes one.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherFillsTheDatabaseAndListsChaptersInTheChosenLanguage() throws Exception {
        // English shows seven chapter buttons, and the seventh carries the id 7.
        LinearLayout english = chapterList("3").chapterList;
        assertEquals(7, english.getChildCount());
        assertEquals("Jap Ji Sahib", ((Button) english.getChildAt(0)).getText().toString());
        assertEquals("Kirtan Sohila", ((Button) english.getChildAt(6)).getText().toString());
        assertEquals(7, english.getChildAt(6).getId());

        // Language 1 must show a different title for the same first chapter, which checks the
        // language switch as well.
        MainActivity gurmukhi = chapterList("1");
        assertEquals("ਜਪੁਜੀ ਸਾਹਿਬ", ((Button) gurmukhi.chapterList.getChildAt(0)).getText().toString());
    }

    @Test
    public void emptyChapterTableShowsNoRecordsFound() throws Exception {
        MainActivity main = chapterList("1");
        // Deletes through main.database, which is still open after setup; the second instance then
        // reads the emptied table.
        main.database.execSQL("DELETE FROM ChapterName");
        MainActivity empty = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        assertEquals(0, empty.chapterList.getChildCount());
        // An empty table adds no buttons and raises an alert with this message instead.
        assertEquals("No records found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Picks value for each of the screen's list preferences, by key, then taps its Save footer. */
    private static void choose(Class<? extends PreferenceActivity> screen, int preferenceCount, String... keysAndValues) {
        PreferenceActivity prefs = Robolectric.buildActivity(screen).setup().get();
        // The count fails the test if a screen gains or loses preferences without the test
        // changing.
        assertEquals(preferenceCount, prefs.getPreferenceScreen().getPreferenceCount());
        for (int i = 0; i < keysAndValues.length; i += 2)
            ((ListPreference) prefs.findPreference(keysAndValues[i])).setValue(keysAndValues[i + 1]);
        ListView list = prefs.getListView();
        // The last adapter position is taken to be the footer; the next line checks its label.
        Button save = (Button) list.getAdapter().getView(list.getCount() - 1, null, list);
        assertEquals("Save", save.getText().toString());
        save.performClick();
        // Saving must also close the screen.
        assertTrue(prefs.isFinishing());
    }

    @Test
    public void chapterTapShowsItsTextWithSavedSettingsAndLongPressShares() throws Exception {
        // 1 and 2 are the numbers of preferences each screen is expected to hold.
        choose(Prefs.class, 1, "textSize", "28");
        choose(PrefsColor.class, 2, "textColor", "#800000", "backgroundColor", "#FFF8E1");
        MainActivity main = chapterList("3");
        // The fifth button, at index 4, must start ShlokaDetail with ShlokaNumber 5.
        main.chapterList.getChildAt(4).performClick();
        Intent detail = started(main);
        assertEquals(5, detail.getIntExtra("ShlokaNumber", 0));

        ShlokaDetail shloka = Robolectric.buildActivity(ShlokaDetail.class, detail).setup().get();
        TextView text = shloka.shlokaText;
        assertEquals("Anand Bhaeiaa Meree Maae Satiguroo Mai Paaeiaa.", text.getText().toString());
        // getTextSize reports pixels, so 28 here means one pixel per sp on the test's display.
        assertEquals(28f, text.getTextSize(), 0.01f);
        assertEquals(0xFF800000, text.getCurrentTextColor());
        // setBackgroundColor leaves a ColorDrawable, which is read back to compare the saved
        // colour.
        assertEquals(0xFFFFF8E1, ((ColorDrawable) shloka.findViewById(R.id.shlokaScreen).getBackground()).getColor());

        text.performLongClick();
        Intent share = started(shloka);
        assertEquals(ShareVia.class.getName(), share.getComponent().getClassName());
        assertEquals(text.getText().toString(), share.getStringExtra("SMSData"));
    }

    @Test
    public void menuButtonOffersSettingsAndColours() throws Exception {
        MainActivity main = chapterList("1");
        main.menuButton.performClick();
        Menu menu = shadowOf(main).getOptionsMenu();
        // Items are fired through onOptionsItemSelected directly; since each started() call
        // consumes one intent, the two checks must keep this order.
        main.onOptionsItemSelected(menu.findItem(R.id.settings));
        assertEquals(Prefs.class.getName(), started(main).getComponent().getClassName());
        main.onOptionsItemSelected(menu.findItem(R.id.colours));
        assertEquals(PrefsColor.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void aboutButtonOpensAboutApp() throws Exception {
        MainActivity main = chapterList("1");
        main.aboutButton.performClick();
        Intent about = started(main);
        // MATCH_DEFAULT_ONLY resolution checks that the manifest sends this intent to AboutApp.
        ResolveInfo target = main.getPackageManager().resolveActivity(about, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(AboutApp.class.getName(), target.activityInfo.name);
        AboutApp app = Robolectric.buildActivity(AboutApp.class, about).setup().get();
        // The content frame's first child is the inflated about layout, whose first child must
        // read Nitnem.
        ViewGroup layout = (ViewGroup) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Nitnem", ((TextView) layout.getChildAt(0)).getText().toString());
    }

    @Test
    public void shareViaOffersWhatsAppAnyAppOrCancel() {
        Intent intent = new Intent().putExtra("SMSData", "ਸਤਿ ਨਾਮੁ");
        // Each button gets a fresh ShareVia from the same intent, so one button's outcome cannot
        // hide another's.
        ShareVia whatsApp = Robolectric.buildActivity(ShareVia.class, intent).setup().get();
        whatsApp.whatsAppButton.performClick();
        Intent chooser = started(whatsApp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The WhatsApp button wraps a target bound to the com.whatsapp package in a chooser.
        assertEquals("com.whatsapp", target.getPackage());
        assertEquals("ਸਤਿ ਨਾਮੁ", target.getStringExtra(Intent.EXTRA_TEXT));

        ShareVia any = Robolectric.buildActivity(ShareVia.class, intent).setup().get();
        any.shareButton.performClick();
        target = started(any).getParcelableExtra(Intent.EXTRA_INTENT);
        // The general share leaves the package unset, so the chooser offers any app.
        assertNull(target.getPackage());
        assertEquals("ਸਤਿ ਨਾਮੁ", target.getStringExtra(Intent.EXTRA_TEXT));

        ShareVia cancel = Robolectric.buildActivity(ShareVia.class, intent).setup().get();
        cancel.cancelButton.performClick();
        assertTrue(cancel.isFinishing());
        // Cancel only finishes and starts nothing.
        assertNull(started(cancel));
    }

    @Test
    public void shareButtonRecommendsTheApp() throws Exception {
        MainActivity main = chapterList("2");
        main.shareButton.performClick();
        Intent chooser = started(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the store id is checked, not the rest of the message.
        assertTrue(target.getStringExtra(Intent.EXTRA_TEXT).contains("id=nornedor.Nitnem"));
    }
}
