package com.bririnix.profile.detail;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.bririnix.navigation.MainTab;
import com.bririnix.settings.menu.SettingsFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.nux.signup.LoginFragment;
import com.dalnera.service.persistentcookiestore.PersistentCookieStore;
import com.dalnera.service.persistentcookiestore.SessionCookieStore;
import com.dalnera.service.session.UserSessionManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Two accounts signed in, the second through the options' Add Account: the own profile's title
 * spinner lists both and switches between them; each account's session is its own, so logging
 * out of all accounts ends both on the server, and logging out of one goes on with the other.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * restart replaces this with the controller of the activity just started, and the After method
     * tears down whichever one is current.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void restore() {
        // The field is still null if a test fails before its first activity is built.
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void switchesToTheOtherAccountFromTheProfileTitle() throws Exception {
        addGrace();
        ScreenTests.tapTab(controller.get(), MainTab.PROFILE);
        // find matches only shown spinners, so the wait lasts until the profile has drawn its
        // title spinner.
        Spinner spinner = await(() -> find(controller.get().getWindow().getDecorView(), Spinner.class));
        assertNotNull(spinner);
        SpinnerAdapter accounts = spinner.getAdapter();
        List<String> listed = new ArrayList<>();
        // The labels are read from the drop-down views, as the user sees them: the current
        // account, grace, comes first and ada second.
        for (int i = 0; i < accounts.getCount(); i++) {
            listed.add(((TextView) accounts.getDropDownView(i, null, spinner)).getText().toString());
        }
        assertEquals(Arrays.asList("grace", "ada"), listed);

        // Picking ada makes her current and starts the main screen anew, on her feed and profile.
        spinner.setSelection(1);
        // Switching finishes the main screen and starts a new one, and restart picks up the intent
        // it started.
        View screen = restart().getWindow().getDecorView();
        assertEquals("ada", UserSessionManager.instance.getSession().user.username);
        assertNotNull(await(() -> feedTexts(screen).contains("ada Sketch of the engine #engines #history") ? screen : null));
        ScreenTests.tapTab(controller.get(), MainTab.PROFILE);
        assertNotNull(await(() -> find(screen, Spinner.class)));
        assertEquals("ada", ((TextView) find(screen, Spinner.class).getSelectedView()).getText().toString());
    }

    @Test
    public void longPressOnTheProfileTabSwitchesToTheNextAccount() throws Exception {
        addGrace();
        ((ViewGroup) controller.get().findViewById(R.id.tab_bar)).getChildAt(MainTab.PROFILE.ordinal()).performLongClick();
        View screen = restart().getWindow().getDecorView();
        assertEquals("ada", UserSessionManager.instance.getSession().user.username);
        assertNotNull(await(() -> feedTexts(screen).contains("ada Sketch of the engine #engines #history") ? screen : null));
        ScreenTests.tapTab(controller.get(), MainTab.PROFILE);
        assertNotNull(await(() -> find(screen, Spinner.class)));
        assertEquals("ada", ((TextView) find(screen, Spinner.class).getSelectedView()).getText().toString());
    }

    @Test
    public void adasOwnProfileDoesNotSayFollowsYouAfterGracesSession() throws Exception {
        addGrace();
        ((ViewGroup) controller.get().findViewById(R.id.tab_bar)).getChildAt(MainTab.PROFILE.ordinal()).performLongClick();
        View screen = restart().getWindow().getDecorView();
        ScreenTests.tapTab(controller.get(), MainTab.PROFILE);
        // The test waits for ada's own profile content first; otherwise the missing "follows you"
        // label could just mean the profile has not loaded yet.
        assertNotNull(await(() -> ScreenTests.shown(screen).contains("Notes on engines") ? screen : null));
        assertFalse(ScreenTests.shown(screen).contains(controller.get().getString(R.string.follows_you)));
    }

    @Test
    public void aNewStartSendsTheCookieAsItCame() throws Exception {
        // Starting from a fresh session manager and empty cookie stores means the later start can
        // only find what addGrace stored.
        newProcess();
        addGrace();
        // The running screen is ended before its process is dropped, and the second newProcess
        // then discards every in-memory session and cookie store.
        controller.pause().stop().destroy();
        newProcess();
        Context context = RuntimeEnvironment.getApplication();
        // This is the same start sequence as addGrace without its logouts, so the stored sessions
        // are kept.
        screens.start(context);
        PersistentCookieStore.initialize(new SessionCookieStore(context, UserSessionManager.instance));
        controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        View screen = controller.get().getWindow().getDecorView();
        assertEquals("grace", UserSessionManager.instance.getSession().user.username);
        // Grace's feed loads only if her stored cookie was sent back unchanged.
        assertNotNull(await(() -> feedTexts(screen).contains("grace Ship it #compilers") ? screen : null));
    }

    @Test
    public void logsOutOfAllAccountsEachWithItsSession() throws Exception {
        addGrace();
        logOut(R.string.options_log_out_all);
        restart();
        // With no account left, the new main screen shows the login screen.
        assertTrue(top() instanceof LoginFragment);
        // The server's state is read under its own lock, and the session table is printed if the
        // check fails.
        synchronized (api.server.state) {
            assertTrue(api.server.state.sessions.toString(), api.server.state.sessions.isEmpty());
        }
    }

    @Test
    public void logsOutOfOneAccountAndGoesOnWithTheOther() throws Exception {
        addGrace();
        logOut(R.string.options_log_out_user);
        View screen = restart().getWindow().getDecorView();
        // Only ada's id is left among the logged-in users.
        assertEquals(List.of(api.server.state.byUsername("ada").pk), UserSessionManager.instance.getLoggedInUserIds());
        assertNotNull(await(() -> feedTexts(screen).contains("ada Sketch of the engine #engines #history") ? screen : null));
        synchronized (api.server.state) {
            // The sessions map's values are user pks: grace has none left, while ada keeps hers.
            assertFalse(api.server.state.sessions.containsValue(api.server.state.byUsername("grace").pk));
            assertTrue(api.server.state.sessions.containsValue(api.server.state.byUsername("ada").pk));
        }
    }

    /**
     * Logs ada in on the launcher's login screen (each account's cookies in its own store, as the
     * app's start sets it), and adds grace from the options: her login on the login screen starts
     * the main screen anew for her.
     */
    private void addGrace() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        screens.start(context);
        PersistentCookieStore.initialize(new SessionCookieStore(context, UserSessionManager.instance));
        // A copy is iterated so that logging out during the loop does not change the list being
        // walked. This clears any accounts still stored, so ada is the first to log in.
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        // Ada logs in on the launcher's screen, and logIn then moves on to the main screen that
        // login starts.
        logIn(controller.get().getWindow().getDecorView(), "ada", "lovelace1815");
        // Add Account finishes the main screen in favour of a login screen, which restart then
        // shows for grace's login.
        row(openOptions(), context.getString(R.string.options_add_account)).performClick();
        logIn(restart().getWindow().getDecorView(), "grace", "cobol1959");
        assertEquals("grace", UserSessionManager.instance.getSession().user.username);
    }

    /** The app's process ends: the next start reads its sessions and their cookies back from their stores. */
    private void newProcess() throws Exception {
        // Dropping the singleton makes the next access build a new session manager.
        UserSessionManager.instance = null;
        Field stores = PersistentCookieStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    /** Logs the account in on the login screen; the main screen starts anew for it. */
    private void logIn(View login, String username, String password) throws Exception {
        ((EditText) login.findViewById(R.id.login_username)).setText(username);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // The login finishes the screen, and restart waits for the one it started.
        login.findViewById(R.id.login_button).performClick();
        restart();
    }

    /** Taps the options' logout row (of all accounts, or of the current one: grace) and each logout dialog's Log out. */
    private void logOut(int label) throws Exception {
        // "grace" fills the format argument of the single-account row. The log-out-all label does
        // not use it.
        row(openOptions(), controller.get().getString(label, "grace")).performClick();
        // Each pass handles one Cancel/Log out dialog and then idles the main looper so that any
        // following dialog can appear. The loop ends when no such dialog is left.
        for (View button; (button = ScreenTests.dialogView("Cancel", "Log out")) != null; shadowOf(Looper.getMainLooper()).idle()) {
            ShadowDialog.getLatestDialog().dismiss();
            button.performClick();
        }
    }

    /** Finishes the screen for the one it started (once started), and shows that one. */
    private MainActivity restart() throws Exception {
        // The wait lasts until the finishing activity has started another, and the activity must
        // also be finishing, so a restart only follows a real handover.
        Intent next = await(() -> shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
        // The old activity is torn down before the next one is built.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        return controller.get();
    }

    private SettingsFragment openOptions() throws Exception {
        ScreenTests.tapTab(controller.get(), MainTab.PROFILE);
        await(() -> ScreenTests.find(controller.get().getWindow().getDecorView(), controller.get().getString(R.string.menu_options), true)).performClick();
        // The options count as open only once the settings fragment is on top and has a view.
        SettingsFragment options = await(() -> top() instanceof SettingsFragment && top().getView() != null ? (SettingsFragment) top() : null);
        assertNotNull(options);
        return options;
    }

    private Fragment top() {
        // Pending transactions are run first so that a fragment committed just now is found.
        controller.get().getCurrentFragmentManager().executePendingTransactions();
        return controller.get().getCurrentFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    private static View row(SettingsFragment options, String text) {
        // Rows are built from the adapter rather than taken from the on-screen list, so rows
        // outside the visible area are found too.
        ListAdapter adapter = options.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View found = ScreenTests.find(adapter.getView(i, null, options.getListView()), text, false);
            if (found != null) {
                return found;
            }
        }
        // The error message names the label that was not found.
        throw new AssertionError(text);
    }

    /** The texts of the feed's rows, laid out tall enough for its posts. */
    private static List<String> feedTexts(View screen) {
        List<String> out = new ArrayList<>();
        ListView list = find(screen, ListView.class);
        // Only the main feed's list counts; any other list gives an empty result.
        if (list != null && list.getAdapter() instanceof MainFeedAdapter) {
            // The list is laid out at 1080 × 8000 so that it creates rows for all posts before
            // their texts are collected.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            ScreenTests.collectAllTexts(list, out);
        }
        return out;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The search is depth-first and pre-order, and only shown views match, so hidden views of
        // other tabs are skipped and the first match wins.
        if (type.isInstance(view) && view.isShown()) {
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
