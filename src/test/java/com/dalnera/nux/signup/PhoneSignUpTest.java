package com.dalnera.nux.signup;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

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

import java.util.ArrayList;

/**
 * Signing up with a phone number from the logged-out launcher: the number gets a code by SMS, a
 * wrong code is refused, the right one leads to the username step and the account is created with
 * that number and logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSignUpTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;

    @After
    public void restore() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void signsUpWithAPhoneNumber() throws Exception {
        MainActivity activity = startLoggedOut();
        Fragment confirm = codeStep(activity, "+15550199");
        String sms;
        // Reads the texted message while holding the server state's monitor.
        synchronized (api.server.state) {
            sms = api.server.state.outbox.get(0);
        }
        // The message starts with the number and ": ", which is 9 + 2 = 11 characters, so the
        // six-digit code is at positions 11 to 16.
        assertTrue(sms, sms.startsWith("+15550199: "));
        EditText code = (EditText) confirm.getView().findViewById(R.id.confirmation_code);
        // Types a code that can never match: "111111" if the real code is "000000", otherwise
        // "000000".
        code.setText("000000".equals(sms.substring(11, 17)) ? "111111" : "000000");
        confirm.getView().findViewById(R.id.next_button).performClick();
        // The wrong code keeps the user on the same fragment, so the test waits for the error text
        // inside the confirm view.
        assertNotNull(await(() -> shown(confirm.getView()).contains("That code isn't valid. You can request a new one.") ? confirm : null));
        code.setText(sms.substring(11, 17));
        confirm.getView().findViewById(R.id.next_button).performClick();
        // The top fragment is read again on each try until the name-and-password form is pushed;
        // the assertion's message shows whatever fragment is on top instead.
        NamePasswordFragment form = (NamePasswordFragment) await(() -> top(activity) instanceof NamePasswordFragment ? top(activity) : null);
        assertNotNull(String.valueOf(top(activity)), form);
        ((EditText) form.getView().findViewById(R.id.full_name)).setText("Margaret Hamilton");
        ((EditText) form.getView().findViewById(R.id.password)).setText("apollo1969");
        form.getView().findViewById(R.id.next_button).performClick();
        UsernameSignUpFragment username = (UsernameSignUpFragment) await(() -> top(activity) instanceof UsernameSignUpFragment ? top(activity) : null);
        assertNotNull(String.valueOf(top(activity)), username);
        username.usernameField.setText("margaret");
        username.getView().findViewById(R.id.next_button).performClick();
        // Finishing the username step starts a new activity; the account is checked only after
        // that, once the server has created it.
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull(next);
        // The server stores the phone number and the password exactly as entered during sign-up.
        StandInState.Account account = api.server.state.byUsername("margaret");
        assertEquals("+15550199", account.phone);
        assertEquals("apollo1969", account.password);
        assertEquals("margaret", UserSessionManager.instance.getSession().user.username);
    }

    @Test
    public void logInAtTheCodeStepReturnsToTheLoginScreen() throws Exception {
        MainActivity activity = startLoggedOut();
        find(codeStep(activity, "+15550188").getView(), "Log in", false).performClick();
        // "Log in" from the code step shows LoginFragment with the back stack empty, so Back can't
        // return to the sign-up screens.
        assertNotNull(await(() -> top(activity) instanceof LoginFragment ? top(activity) : null));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void anEmailSignUpConfirmsTheNumberTheDeviceAskedFor() throws Exception {
        MainActivity activity = startLoggedOut();
        // Asks for a code for this number but never enters it.
        codeStep(activity, "+15550177");
        // Back to the contact point: an email sign-up instead.
        activity.onBackPressed();
        Fragment email = await(() -> top(activity) instanceof SignupFragment ? top(activity) : null);
        email.getView().findViewById(R.id.email_tab).performClick();
        ((EditText) email.getView().findViewById(R.id.email_field)).setText("mary.k@example.test");
        email.getView().findViewById(R.id.email_next_button).performClick();
        NamePasswordFragment form = (NamePasswordFragment) await(() -> top(activity) instanceof NamePasswordFragment ? top(activity) : null);
        ((EditText) form.getView().findViewById(R.id.full_name)).setText("Mary Keller");
        ((EditText) form.getView().findViewById(R.id.password)).setText("basic1965");
        form.getView().findViewById(R.id.next_button).performClick();
        UsernameSignUpFragment username = (UsernameSignUpFragment) await(() -> top(activity) instanceof UsernameSignUpFragment ? top(activity) : null);
        username.usernameField.setText("marykeller");
        username.getView().findViewById(R.id.next_button).performClick();
        // The new account is offered the number that the device asked a code for.
        AdditionalContactFragment additional = (AdditionalContactFragment) await(() -> top(activity) instanceof AdditionalContactFragment ? top(activity) : null);
        assertNotNull(String.valueOf(top(activity)), additional);
        // The number the device asked a code for, "+15550177", must show up on this screen,
        // checked by its "555" digits.
        assertTrue(shown(additional.getView()).toString(), String.join(" ", shown(additional.getView())).contains("555"));
        additional.getView().findViewById(R.id.next_button).performClick();
        assertNotNull(await(() -> shadowOf(activity).getNextStartedActivity()));
        // The email account ends up with the phone number from the abandoned code step, after the
        // user accepts it on the extra contact screen.
        assertEquals("+15550177", api.server.state.byUsername("marykeller").phone);
    }

    @Test
    public void emailsClearButtonFollowsTheFieldAfterTheAppComesBack() throws Exception {
        MainActivity activity = startLoggedOut();
        activity.findViewById(R.id.sign_up_switch).performClick();
        Fragment contact = await(() -> top(activity) instanceof SignupFragment ? top(activity) : null);
        contact.getView().findViewById(R.id.email_tab).performClick();
        // The user switches to other apps and back twice, then types an address.
        controller.pause().resume().pause().resume();
        ((EditText) contact.getView().findViewById(R.id.email_field)).setText("mary.k@example.test");
        assertEquals(View.VISIBLE, contact.getView().findViewById(R.id.email_clear_button).getVisibility());
    }

    /** The sign-up link, then the number: the step of the code texted to it. */
    private static Fragment codeStep(MainActivity activity, String phone) throws Exception {
        // Only works on the login screen from a logged-out launch, where the sign-up switch is
        // shown.
        activity.findViewById(R.id.sign_up_switch).performClick();
        Fragment contact = await(() -> top(activity) instanceof SignupFragment ? top(activity) : null);
        ((EditText) contact.getView().findViewById(R.id.phone_field)).setText(phone);
        contact.getView().findViewById(R.id.phone_next_button).performClick();
        Fragment confirm = await(() -> top(activity) instanceof PhoneFragment ? top(activity) : null);
        assertNotNull(String.valueOf(top(activity)), confirm);
        return confirm;
    }

    /**
     * Logs out every session and then launches the package's launch intent, so MainActivity opens
     * the login screen.
     */
    private MainActivity startLoggedOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        screens.start(context);
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        return controller.get();
    }

    /**
     * Runs pending fragment transactions first, so a fragment the last tap added is already on top
     * when it is read.
     */
    private static Fragment top(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
    }
}
