/*
 * Robolectric tests that drive the add-on's settings screen end to end. Robolectric starts no
 * activity on its own, so each screen is built from the intent the previous one started: the app
 * on the profile tab, then "Mod settings", then the screen under test. Before each test, each
 * host's base URL is pointed at the test server through a system property, and after it the
 * property is cleared. Every controller built goes into started so that closeAll can tear them
 * down. A restart is modelled by destroying the activities, checking that the process was killed,
 * and reopening the preferences file in MODE_MULTI_PROCESS, the mode in which Android rereads it.
 */
package com.gb.atnfas;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.gb.CustomizedListView;
import com.whatsapp.plus.XMLXplorerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The add-on's settings screen, opened from the own profile's "Mod settings" button as ada: a
 * theme of the stand-in theme host is downloaded and applied (its button colour shows on the Edit
 * profile button of the app started again, and Night's Follow text is readable on its button), the settings are saved to a file,
 * loaded back from a file picked in the explorer and restored to their defaults, the thanks page
 * shows, and the update check knows the installed version and shows what is new in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ModSettingsTest {
    /**
     * Each name is used twice: as part of a property key and as a path on the server. For example,
     * "themes" sets gb.themes.base_url to the server's base URL plus "themes".
     */
    static final String[] HOSTS = {"themes", "translations", "updates", "translate"};
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Filled in the order screens are built, so that closeAll can destroy them in reverse.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pointTheAddOnsHostsAtTheStandIn() {
        for (String host : HOSTS) {
            System.setProperty("gb." + host + ".base_url", this.api.server.getBaseUrl() + host);
        }
        // The device's shared storage, which the user allows the add-on's files to go to.
        Environment.getExternalStorageDirectory().mkdirs();
        // Lets the add-on's save and load code pass the storage permission check on the shadow
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void restore() {
        // Activities are torn down before the host properties are cleared, so nothing still
        // running reads a cleared URL.
        closeAll();
        for (String host : HOSTS) {
            System.clearProperty("gb." + host + ".base_url");
        }
    }

    @Test
    public void downloadsAndAppliesAThemeFromTheThemeHost() throws Exception {
        ListView list = downloadThemes();
        View night = row(list, 0);
        List<String> texts = ScreenTests.shown(night);
        // Only the first row, Night, carries the "New" mark, and the next line checks the second
        // row lacks it.
        assertTrue(texts.toString(), texts.contains("Night") && texts.contains("2026-12-01") && texts.contains("New"));
        assertFalse(ScreenTests.shown(row(list, 1)).contains("New"));

        night.findViewById(R.id.apply_btn).performClick();
        // await polls until the toast reads "Theme applied" and then returns the restart prompt
        // shown with it.
        AlertDialog reload = await(() -> "Theme applied".equals(ShadowToast.getTextOfLatestToast()) ? ShadowAlertDialog.getLatestAlertDialog() : null);
        assertNotNull(reload);
        // The restarted app reads the theme's settings.
        SharedPreferences applied = restartedPrefs();
        // The theme's values are already in the file before the restart is confirmed, so applying
        // writes them straight away.
        assertEquals(-14671840, applied.getInt("Profile_edit_button_color_picker", 0));
        assertTrue(applied.getBoolean("Profile_header_icons_color_check", false));
        reload.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, which includes killing the process.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aThemeListThatCannotBeHadSaysSoAndCloses() throws Exception {
        // A host that holds no theme list.
        System.setProperty("gb.themes.base_url", this.api.server.getBaseUrl() + "updates");
        // Pointed at the updates path, the themes screen gets an answer that is not a theme list.
        CustomizedListView themes = next(openModSettings(), CustomizedListView.class, "Download themes");
        // Waits until the themes screen finishes itself.
        assertNotNull(await(() -> themes.isFinishing() ? true : null));
        assertEquals("Couldn't check for updates", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAppliedThemesButtonColourShowsOnTheEditProfileButton() throws Exception {
        // Position 1 is the second theme; its button colour is checked on the own profile.
        applyAndRestart(1);
        MainActivity main = openProfile();
        View edit = shown(main, R.id.row_profile_header_edit_profile);
        // The theme colour reaches the button as an SRC_IN colour filter on the background's
        // current drawable state.
        assertEquals(new PorterDuffColorFilter(-1055568, PorterDuff.Mode.SRC_IN), edit.getBackground().getCurrent().getColorFilter());
    }

    @Test
    public void nightsFollowButtonTextIsLightOnItsDarkButton() throws Exception {
        applyAndRestart(0);
        // A link to another's profile starts the app.
        this.screens.start(this.context);
        // The intent is limited to the app's own package, so it opens MainActivity and not some
        // other handler.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ig://user?username=edsger")).setPackage(this.context.getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, link).setup();
        this.started.add(main);
        TextView follow = (TextView) shown(main.get(), R.id.row_profile_header_button_follow);
        // Night's dark button colour is paired with white text so the label stays readable.
        assertEquals(new PorterDuffColorFilter(-14671840, PorterDuff.Mode.SRC_IN), follow.getBackground().getCurrent().getColorFilter());
        assertEquals(Color.WHITE, follow.getCurrentTextColor());
    }

    /** Applies the theme of the row and restarts: the process is gone, and the app started again reads the theme's settings from their file. */
    private void applyAndRestart(int position) throws Exception {
        // Clicks apply on the row, waits for the restart prompt and confirms it.
        row(downloadThemes(), position).findViewById(R.id.apply_btn).performClick();
        await(() -> "Theme applied".equals(ShadowToast.getTextOfLatestToast()) ? ShadowAlertDialog.getLatestAlertDialog() : null)
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The activities are destroyed after the process kill, as a real restart would lose them.
        closeAll();
        // Called only so the file is reread; the returned object is not used.
        restartedPrefs();
    }

    /** The view of the id, once the screen shows it. */
    private static View shown(Activity activity, int id) throws Exception {
        // Polls until the view exists and isShown, which also requires every ancestor to be
        // visible and attached.
        return await(() -> {
            View shown = activity.findViewById(id);
            return shown != null && shown.isShown() ? shown : null;
        });
    }

    @Test
    public void savesTheSettingsToANamedFile() throws Exception {
        // Seeds an enabled colour so the saved file has a known int to look for.
        prefs().edit().putBoolean("date_color_home_check", true).putInt("date_color_home_picker", 0xFF2266AA).commit();
        GBPreference settings = openModSettings();
        tap(settings, "Save settings");
        // The latest dialog is the name prompt opened by the tap.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etname)).setText("mine");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The file name is the typed name plus ".xml", inside a fixed folder on shared storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "bririnix/Themes/saved/mine.xml");
        String content = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
        // The file uses the platform's preferences XML form, and the int is written as a signed
        // decimal, which is what concatenating 0xFF2266AA gives.
        assertTrue(content, content.contains("<int name=\"date_color_home_picker\" value=\"" + 0xFF2266AA + "\" />"));
        assertEquals("Settings saved to storage", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadsTheSettingsFromAFilePickedInTheExplorer() throws Exception {
        File shared = new File(Environment.getExternalStorageDirectory(), "bririnix/Themes/saved/Sand.xml");
        shared.getParentFile().mkdirs();
        // Places a theme file from the server's stubs where the explorer will list it.
        Files.copy(Paths.get("stubs/com/dalnera/standin/server/hosts/themes/Sand.xml"), shared.toPath());
        GBPreference settings = openModSettings();
        tap(settings, "Load settings");
        // Settings started the explorer for a result, and the test builds the explorer from that
        // intent.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        ActivityController<XMLXplorerActivity> controller = Robolectric.buildActivity(XMLXplorerActivity.class, pick).setup();
        this.started.add(controller);
        XMLXplorerActivity explorer = controller.get();
        assertEquals("Restore from storage", explorer.getTitle().toString());
        // Clicks each path step in turn, scanning rows until one shows the name, so the explorer
        // walks down to the file.
        for (String name : new String[] {"bririnix", "Themes", "saved", "Sand.xml"}) {
            ListView entries = explorer.findViewById(android.R.id.list);
            int i = 0;
            while (!ScreenTests.shown(row(entries, i)).contains(name)) {
                i++;
            }
            entries.performItemClick(row(entries, i), i, i);
        }
        // Choosing a file finishes the explorer.
        assertTrue(explorer.isFinishing());
        // Hands the explorer's result back to settings by hand, since Robolectric does not deliver
        // it itself.
        shadowOf(settings).receiveResult(pick, shadowOf(explorer).getResultCode(), shadowOf(explorer).getResultIntent());

        assertEquals("Settings restored", ShadowToast.getTextOfLatestToast());
        assertEquals("Restart needed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The restored value is read the way a restarted process would read it.
        assertEquals(-7383745, restartedPrefs().getInt("home_header_icons_color_picker", 0));
    }

    @Test
    public void restoringTheDefaultsClearsTheSettingsAndRestarts() throws Exception {
        prefs().edit().putBoolean("date_color_home_check", true).putInt("date_color_home_picker", 0xFF2266AA).commit();
        GBPreference settings = openModSettings();
        tap(settings, "Restore defaults");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Restoring defaults empties the file, including the seeded entries.
        assertTrue(prefs().getAll().isEmpty());
        // GB.isrestart is static, so it is reset afterwards to keep it from leaking into later
        // tests in the same JVM.
        assertTrue(GB.isrestart);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        GB.isrestart = false;
    }

    @Test
    public void thanksShowsTheThanksPage() throws Exception {
        GBPreference settings = openModSettings();
        tap(settings, "Thanks");
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thanks", shadowOf(thanks).getTitle().toString());
        // Searches the dialog's view tree for its WebView.
        WebView page = find(thanks.getWindow().getDecorView(), WebView.class);
        assertEquals("file:///android_asset/thanks.html", shadowOf(page).getLastLoadedUrl());
        // Checks that the loaded asset really holds the thanks heading.
        try (InputStream in = this.context.getAssets().open("thanks.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>Thanks</h3>"));
        }
    }

    @Test
    public void theUpdateCheckKnowsTheInstalledVersionAndShowsWhatIsNew() throws Exception {
        GBPreference settings = openModSettings();
        UpdateSettings updates = next(settings, UpdateSettings.class, "Check for updates");
        // The stand-in update host names version 3700, the installed one: no update is offered.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // AsyncTasks then run inline, so the update check completes inside the tap.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Preference check = find(updates, "Check for updates");
        // Installed version 3700 appears in the summary as "37.00".
        assertEquals("37.00", check.getSummary().toString());
        tap(updates, "Check for updates");
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());

        tap(updates, "See what's new in this version");
        AlertDialog changelog = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = changelog.findViewById(android.R.id.message);
        // The changelog starts with a version header, then one line per item.
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("Version 37.00\n- Download themes"));
    }

    /** Logs ada in, starts the app on her profile and taps its "Mod settings" button: the add-on's settings screen. */
    private GBPreference openModSettings() throws Exception {
        ScreenTests.logIn("ada", "lovelace1815");
        MainActivity main = openProfile();
        // Polls until the profile shows a view with the "Mod settings" text.
        View button = await(() -> ScreenTests.find(main.getWindow().getDecorView(), "Mod settings", false));
        button.performClick();
        // The intent the button's click started is the one used to build the settings screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<GBPreference> controller = Robolectric.buildActivity(GBPreference.class, intent).setup();
        this.started.add(controller);
        return controller.get();
    }

    /** The "Download themes" screen's list, once it shows the theme host's two themes. */
    private ListView downloadThemes() throws Exception {
        CustomizedListView themes = next(openModSettings(), CustomizedListView.class, "Download themes");
        // Waits until the adapter holds exactly two entries, the host's two themes.
        return await(() -> {
            ListView shown = themes.findViewById(R.id.list);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getCount() == 2 ? shown : null;
        });
    }

    /** Starts the app from the launcher and taps the profile tab. */
    private MainActivity openProfile() throws Exception {
        this.screens.start(this.context);
        // Uses the launch intent for the app's package, as the launcher would.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName())).setup();
        this.started.add(main);
        ScreenTests.tapTab(main.get(), MainTab.PROFILE);
        return main.get();
    }

    private void closeAll() {
        // Destroys in reverse order, newest first, like unwinding a back stack; clearing lets the
        // next call start empty.
        Collections.reverse(this.started);
        for (ActivityController<?> controller : this.started) {
            controller.pause().stop().destroy();
        }
        this.started.clear();
    }

    /** Taps the preference of the title, and starts the screen that it starts. */
    private <T extends Activity> T next(Activity screen, Class<T> type, String title) {
        tap((PreferenceActivity) screen, title);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Fails early if the tap started a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        this.started.add(controller);
        return controller.get();
    }

    /** Taps the row of the preference with the title. */
    private static void tap(PreferenceActivity screen, String title) {
        ListView list = screen.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getTitle returns a CharSequence, hence contentEquals; non-Preference items such as
            // headers are skipped.
            if (list.getAdapter().getItem(i) instanceof Preference && title.contentEquals(((Preference) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(row(list, i), i, i);
                // Runs what the click posted before the test looks at its effects.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing title fails the test with that title as the message.
        throw new AssertionError(title);
    }

    @SuppressWarnings("deprecation")
    private static Preference find(PreferenceActivity screen, String title) {
        ListView list = screen.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && title.contentEquals(((Preference) item).getTitle())) {
                return (Preference) item;
            }
        }
        throw new AssertionError(title);
    }

    /** The list's row at the position, as the list shows it. */
    private static View row(ListView list, int position) {
        // Builds a new row view with a null convertView, so any position can be read even if the
        // list has not laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    private SharedPreferences prefs() {
        // The cached in-process instance, unlike restartedPrefs, which rereads the file.
        return this.context.getSharedPreferences("com.bririnix_gb", Context.MODE_PRIVATE);
    }

    /** The add-on's settings as a new process reads them from their file. */
    @SuppressWarnings("deprecation")
    private SharedPreferences restartedPrefs() {
        return this.context.getSharedPreferences("com.bririnix_gb", Context.MODE_MULTI_PROCESS);
    }

    /**
     * Depth-first search that returns the first view of the type in pre-order, or null; the loop
     * condition skips children of views that are not groups.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
