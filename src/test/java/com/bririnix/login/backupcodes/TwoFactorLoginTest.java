package com.bririnix.login.backupcodes;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.standin.server.StandInState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Two-factor login from the logged-out launcher: the right password of an account with two-factor
 * on opens the code screen, the code texted to its phone (a resent one) logs it in; a backup code
 * does too, once, and the backup codes screen of the logged-in account lists and renews its codes.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorLoginTest {
    @Rule
    public final StandInApi api = new StandInApi();
    /**
     * ScreenTests.start must run before the activity is built; startLoggedOut calls it first.
     */
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;

    @After
    public void restore() {
        // Null when a test fails before startLoggedOut has built the activity.
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void logsInWithTheResentSmsCode() throws Exception {
        MainActivity loggedOut = startLoggedOut();
        View screen = loggedOut.getWindow().getDecorView();
        logIn(screen);
        // Reads of the outbox lock the state object, the same object that await(api.server.state,
        // ...) is given as its lock.
        synchronized (api.server.state) {
            // The login itself sends the first code, so one message is in the outbox before any
            // resend.
            assertEquals(1, api.server.state.outbox.size());
        }
        // The resend link (once its wait is over) texts a new code, which logs in once the answer
        // with the new code's identifier is in ("Code sent"): the server texts before it answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The resend link is a ClickableSpan inside the text, not a listener on the view, so the
        // first span over the whole text is fetched and clicked directly.
        TextView resend = (TextView) screen.findViewById(R.id.two_fac_resend);
        ((Spanned) resend.getText()).getSpans(0, resend.length(), ClickableSpan.class)[0].onClick(resend);
        assertNotNull(await(() -> ShadowToast.showedToast("Code sent") ? screen : null));
        synchronized (api.server.state) {
            // Index 0 holds the login's code and index 1 the resent one, which code(1) reads.
            assertEquals(2, api.server.state.outbox.size());
        }
        // The resent code is entered, not the first one.
        enterCode(screen, code(1));
        assertNotNull(mainScreen(loggedOut));
        // The session manager's current session now belongs to the account that logged in.
        assertEquals("radia", UserSessionManager.instance.getSession().user.username);
    }

    @Test
    public void logsInWithACodeSentToMessenger() throws Exception {
        MainActivity loggedOut = startLoggedOut();
        View screen = loggedOut.getWindow().getDecorView();
        logIn(screen);
        find(screen, "Send code to Messenger?", false).performClick();
        assertNotNull(await(() -> ScreenTests.dialogView("We'll send a login code to your Messenger.", "Send code")));
        String sent;
        synchronized (api.server.state) {
            // Index 1 follows the code the login sent at index 0; it is read once the dialog
            // shows, and the test never clicks the dialog's Send code button.
            sent = api.server.state.outbox.get(1);
        }
        assertTrue(sent, sent.startsWith("messenger radia: "));
        // The 17-character prefix (the channel word, a space, the five-letter username, a colon
        // and a space) is skipped, and the next six characters are the code.
        enterCode(screen, sent.substring(17, 23));
        assertNotNull(mainScreen(loggedOut));
    }

    @Test
    public void logsInWithABackupCodeAndRenewsTheCodes() throws Exception {
        MainActivity loggedOut = startLoggedOut();
        View screen = loggedOut.getWindow().getDecorView();
        logIn(screen);
        // The server's own account object is fetched before the code is entered, so that its
        // backupCodes list can be checked afterwards.
        StandInState.Account radia = api.server.state.byUsername("radia");
        // A backup code is entered in place of a texted one; after the login the account's list
        // holds only the other code.
        enterCode(screen, "3333 4444");
        Intent next = mainScreen(loggedOut);
        assertNotNull(next);
        synchronized (api.server.state) {
            assertEquals(List.of("1111 2222"), radia.backupCodes);
        }

        // Logged in, the backup codes screen lists the account's codes; "Get new codes" renews them.
        controller.pause().stop().destroy();
        // The logged-out activity was destroyed on the line above; the new MainActivity is built
        // from the intent the login started and kept in controller so that restore destroys it.
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        controller.get().getFragmentPresenter().present(new BackupCodesFragment());
        View codes = controller.get().getWindow().getDecorView();
        assertNotNull(await(() -> shown(codes).contains("1111 2222") ? codes : null));
        find(codes, "Get new codes", false).performClick();
        // Polls, holding the state's lock, until the account holds five codes, and returns the
        // fifth; that code is then looked for on screen.
        String newest = await(api.server.state, () -> radia.backupCodes.size() == 5 ? radia.backupCodes.get(4) : null);
        assertNotNull(await(() -> shown(codes).contains(newest) ? codes : null));
    }

    private void logIn(View screen) throws Exception {
        ((EditText) screen.findViewById(R.id.login_username)).setText("radia");
        ((EditText) screen.findViewById(R.id.login_password)).setText("spanning1985");
        screen.findViewById(R.id.login_button).performClick();
        // Waits until the code field exists, which shows that the two-factor screen replaced the
        // login form.
        assertNotNull(await(() -> screen.findViewById(R.id.two_fac_code)));
        assertTrue(shown(screen).contains("Enter the login code we sent to your phone."));
    }

    private static void enterCode(View screen, String code) {
        ((EditText) screen.findViewById(R.id.two_fac_code)).setText(code);
        screen.findViewById(R.id.two_fac_next_button).performClick();
    }

    /** The main screen that the login starts anew (the SMS permission's request is started before it). */
    private static Intent mainScreen(MainActivity loggedOut) throws Exception {
        // Each getNextStartedActivity call removes the intent it returns, so earlier starts such
        // as the SMS permission request are used up and skipped until an intent for MainActivity
        // comes.
        return await(() -> {
            Intent started = shadowOf(loggedOut).getNextStartedActivity();
            return started != null && started.getComponent() != null && MainActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
    }

    /** The code of the nth SMS that the server texted. */
    private String code(int n) {
        String sms;
        synchronized (api.server.state) {
            sms = api.server.state.outbox.get(n);
        }
        // The message starts with an 11-character number-and-colon prefix; substring(11, 17) takes
        // the six characters after it.
        assertTrue(sms, sms.startsWith("+15550100: "));
        return sms.substring(11, 17);
    }

    private MainActivity startLoggedOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        screens.start(context);
        // A copy of the ids is looped over, so that logout may change the manager's own collection
        // without disturbing the loop.
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        // The launch intent is the one the manifest resolves for the package, so the app starts as
        // its launcher would.
        controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        return controller.get();
    }
}
