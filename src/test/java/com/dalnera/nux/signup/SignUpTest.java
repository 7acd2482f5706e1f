/*
 * Drives the whole sign-up flow through a test activity that hosts the plugin's start fragment,
 * clicking and typing into each step and waiting until the next step's fragment is on top of the
 * container. The session manager, the plugin instance and GB.ctx are static, so the test logs
 * every user out before it starts, and the @After method writes back the plugin and context it
 * replaced. At the end it checks both sides: the activity the flow starts, and the account the API
 * server recorded.
 */
package com.dalnera.nux.signup;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.nux.impl.NuxPluginImpl;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.standin.server.StandInState;
import com.gb.atnfas.GB;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Signing up: from the logged-out login screen the sign-up link leads through the registration
 * steps (e-mail, then name and password, then username), the account is created on the API server
 * (the stand-in) and the app starts anew logged in as it.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * As a field rule it wraps each test method; the final assertions read the account from its
     * server's state.
     */
    @Rule
    public final StandInApi api = new StandInApi();
    /**
     * Captured when the test object is built, before the test replaces them, so restore() can
     * write the originals back into these process-wide static fields.
     */
    private final NuxPlugin plugin = NuxPlugin.instance;
    private final android.content.Context gbContext = GB.ctx;

    @After
    public void restore() {
        NuxPlugin.instance = this.plugin;
        GB.ctx = this.gbContext;
    }

    @Test
    public void signsUpWithAnEmailAndLogsIn() throws Exception {
        // Set before the session provider and the screens are created, so anything that reads the
        // global context during setup sees the Robolectric application.
        GB.ctx = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        // Iterates over a copy, so the loop stays valid if logout changes the collection that
        // getLoggedInUserIds returned.
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        // The host's onCreate asks NuxPlugin.getInstance() for its start fragment, so the real
        // plugin must be installed before the activity is built.
        NuxPlugin.instance = new NuxPluginImpl();
        // setup() takes the activity through create, start and resume, so the start fragment is
        // already committed when the sign-up link is clicked.
        LoggedOutHost activity = Robolectric.buildActivity(LoggedOutHost.class).setup().get();
        activity.findViewById(R.id.sign_up_switch).performClick();
        // The lambda yields null until the top fragment is a SignupFragment, and await waits on
        // that.
        Fragment contact = await(() -> top(activity) instanceof SignupFragment ? top(activity) : null);
        assertNotNull(contact);
        contact.getView().findViewById(R.id.email_tab).performClick();
        ((EditText) contact.getView().findViewById(R.id.email_field)).setText("linus@example.com");
        contact.getView().findViewById(R.id.email_next_button).performClick();
        // Name and password: the name brings the server's username suggestions.
        NamePasswordFragment form = (NamePasswordFragment) await(() -> top(activity) instanceof NamePasswordFragment ? top(activity) : null);
        // The message is the fragment that is actually on top, so a failure names the step where
        // the flow stopped.
        assertNotNull(String.valueOf(top(activity)), form);
        ((EditText) form.getView().findViewById(R.id.full_name)).setText("Linus Torvalds");
        // Moves the main looper's clock 300 ms ahead, so work posted with a delay of up to that
        // long after typing the name gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Waits until the controller holds at least one suggested username; the username step
        // shows the first of them.
        assertNotNull(await(() -> form.controller.prototypeNames.isEmpty() ? null : form));
        ((EditText) form.getView().findViewById(R.id.password)).setText("penguin1991");
        form.getView().findViewById(R.id.next_button).performClick();
        // The username step shows the first suggestion, checked as free; next creates the account.
        UsernameSignUpFragment username = (UsernameSignUpFragment) await(() -> top(activity) instanceof UsernameSignUpFragment ? top(activity) : null);
        assertNotNull(String.valueOf(top(activity)), username);
        // For the name typed above, the expected suggestion is that name lowercased with its space
        // removed.
        assertEquals("linustorvalds", username.usernameField.getText().toString());
        username.getView().findViewById(R.id.next_button).performClick();
        // The app starts anew, logged in as the new account, which the server holds.
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull(next);
        assertTrue(activity.isFinishing());
        // The record is found by the username taken on the last step, and it must hold every value
        // typed along the way.
        StandInState.Account account = api.server.state.byUsername("linustorvalds");
        assertEquals("linus@example.com", account.email);
        assertEquals("penguin1991", account.password);
        assertEquals("Linus Torvalds", account.fullName);
        // The client's current session must also have switched to the new account.
        assertEquals("linustorvalds", UserSessionManager.instance.getSession().user.username);
    }

    private static Fragment top(LoggedOutHost activity) {
        // Fragment commits run later unless they are flushed, so without this findFragmentById
        // could still return the previous step's fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    /** A logged-out app's main screen: the login screen in the screen container, as the launcher shows it. */
    public static class LoggedOutHost extends ActionBarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A bare FrameLayout given layout_container_main, the id that top() reads the current
            // step from.
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.layout_container_main);
            setContentView(container);
            // commitNow makes the start fragment present by the time onCreate returns, so the
            // test's first findViewById finds the sign-up switch.
            getSupportFragmentManager().beginTransaction().add(R.id.layout_container_main,
                    NuxPlugin.getInstance().getFragmentFactory().createStartFragment()).commitNow();
        }
    }
}
