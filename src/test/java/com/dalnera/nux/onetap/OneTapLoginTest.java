/*
 * Drives the whole app through one logged-out launch, a password login, a logout that keeps the
 * login, and a second launch whose login screen must offer that account for a one-tap login. The
 * test and its helpers share one controller field, which holds the single live MainActivity:
 * start() tears the old one down before building the next, and restore() tears down whatever is
 * left. mainScreen() waits for the app to start MainActivity again after a login or logout, and
 * start() then builds that intent into the next activity. click() works on whatever dialog
 * Robolectric saw last, so it must follow the action that opens that dialog.
 */
package com.dalnera.nux.onetap;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.Scope;
import com.dalnera.nux.suggestions.model.AccountEntry;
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

import java.util.ArrayList;

/**
 * After a logout that keeps the login, the launcher's login screen lists the account (and its
 * username field suggests it): a tap logs it in again without its password.
 */
@RunWith(RobolectricTestRunner.class)
public class OneTapLoginTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;

    /**
     * Runs after each test so that no MainActivity from this test stays alive for the next one.
     */
    @After
    public void restore() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void logsTheKeptAccountInWithATap() throws Exception {
        // Every login and logout goes to the StandInApi rule's server, so the test starts from a
        // clean, logged-out state on that server.
        Context context = RuntimeEnvironment.getApplication();
        screens.start(context);
        // Walks a copy of the ids, so logout can change the manager's own collection without
        // disturbing the loop.
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The package's launch intent with nobody logged in opens the login screen.
        View screen = start(launch);
        ((EditText) screen.findViewById(R.id.login_username)).setText("ada");
        ((EditText) screen.findViewById(R.id.login_password)).setText("lovelace1815");
        // A successful login starts MainActivity again; mainScreen() waits for that start, and
        // start() builds it into the main screen.
        screen.findViewById(R.id.login_button).performClick();
        View main = start(mainScreen());
        // Keeping logins for one tap is an experiment (one_tap_login_user_limit, 0 by default) that the server sets: the main screen syncs it.
        await(() -> CookieSyncer.instance.getSession(Scope.LIMITED).store.dataProvider.snapshot().lastSyncTime);

        // Logged out from the options screen, the login kept.
        ScreenTests.tapTab(controller.get(), MainTab.PROFILE);
        // The options entry is only there once the profile tab has been drawn, so the lookup is
        // repeated until it returns a view.
        await(() -> find(main, context.getString(R.string.menu_options), true)).performClick();
        // The lambda gives null until the log-out text is among the shown strings, and only then
        // looks up its view.
        await(() -> shown(main).contains(context.getString(R.string.log_out)) ? find(main, context.getString(R.string.log_out), false) : null).performClick();
        click(context.getString(R.string.yes_im_sure));
        click(context.getString(R.string.log_out));
        // The logout starts MainActivity again, and its intent is taken here before the session
        // check so that intent can launch the logged-out screen.
        Intent loggedOut = mainScreen();
        assertFalse(UserSessionManager.instance.isLoggedIn());

        View login = start(loggedOut);
        ListView kept = (ListView) login.findViewById(R.id.one_tap_list);
        assertTrue(shown(kept).contains("ada"));
        AutoCompleteTextView username = (AutoCompleteTextView) login.findViewById(R.id.login_username);
        // The username field's suggestions come from the same kept accounts, so the first item
        // must be ada as well.
        assertEquals("ada", ((AccountEntry) username.getAdapter().getItem(0)).getUsername());
        // Builds row 0 straight from the adapter and clicks it, which fires the click listener the
        // adapter sets on each row it binds.
        kept.getAdapter().getView(0, null, kept).performClick();
        assertNotNull(mainScreen());
        // The tap logs ada in again with no password typed; the new session's user proves it.
        assertEquals("ada", UserSessionManager.instance.getSession().user.username);
    }

    /**
     * Only one MainActivity lives at a time: the old one is paused, stopped and destroyed before
     * the new intent is built and set up.
     */
    private View start(Intent intent) {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
        this.controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return this.controller.get().getWindow().getDecorView();
    }

    /** The main screen that the app starts anew. */
    private Intent mainScreen() throws Exception {
        return await(() -> {
            // getNextStartedActivity removes the intent it returns from the queue, so any start
            // that isn't MainActivity is dropped and the wait moves on to the next one.
            Intent started = shadowOf(controller.get()).getNextStartedActivity();
            return started != null && started.getComponent() != null && MainActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
    }

    /** Presses the button of the shown dialog that has the text. */
    private static void click(String text) {
        // Runs the main looper's queued work so the dialog opened by the last tap is showing
        // before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, false);
        assertNotNull(text, button);
        button.performClick();
        // Runs the work the button's click posted, such as the next dialog or the logout itself.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
