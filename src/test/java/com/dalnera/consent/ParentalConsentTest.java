package com.dalnera.consent;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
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

import java.util.List;

/**
 * An account that owes its consent sees the feed's quick promotion: its button opens the terms with
 * the age question, an age under 18 asks for a parent's approval, and the parent's address gets
 * the request, which ends the flow on the server and in the app; the parent step's other button
 * ends the flow too.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentalConsentTest {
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
    public void anUnderageAnswerSendsTheParentalRequest() throws Exception {
        View screen = parentStep();
        screen.findViewById(R.id.get_permission_button).performClick();
        EditText guardian = await(() -> (EditText) screen.findViewById(R.id.email_input));
        assertNotNull(guardian);
        guardian.setText("guardian@example.test");
        screen.findViewById(R.id.next_button).performClick();
        StandInState.Account frances = api.server.state.byUsername("frances");
        assertNotNull(await(api.server.state, () -> frances.consentPending ? null : frances));
        synchronized (api.server.state) {
            assertEquals(List.of("guardian@example.test: frances asks for your approval to use their account."), api.server.state.outbox);
        }
        assertFalse(shown(screen).toString(), shown(screen).contains("We've updated our terms"));
        assertNotNull(await(() -> screen.findViewById(R.id.email_input) == null ? screen : null));
    }

    @Test
    public void theParentStepsOtherButtonEndsTheFlow() throws Exception {
        View screen = parentStep();
        screen.findViewById(R.id.return_to_instagram_button).performClick();
        assertNotNull(await(() -> ShadowToast.showedToast("Done") ? screen : null));
        assertNull(screen.findViewById(R.id.get_permission_button));
    }

    /** Logs frances in, reviews the terms from the feed's promotion and answers under 18: the parent step. */
    private View parentStep() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        screens.start(context);
        // As in a new process, no promotion is known dismissed yet (the other test dismisses frances's).
        java.lang.reflect.Field history = com.dalnera.deeplink.MegaphoneActionListener.class.getDeclaredField("manager");
        history.setAccessible(true);
        history.set(null, null);
        ScreenTests.logIn("frances", "fortran1957");
        controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        View screen = controller.get().getWindow().getDecorView();
        View review = await(() -> shown(screen).contains("We've updated our terms") ? find(screen, "Review", false) : null);
        assertNotNull(shown(screen).toString(), review);
        review.performClick();
        View under = await(() -> shown(screen).contains("Agree to the terms to keep using your account.") ? screen.findViewById(R.id.under_age_button) : null);
        assertNotNull(under);
        under.performClick();
        screen.findViewById(R.id.next_button).performClick();
        assertNotNull(shown(screen).toString(), await(() -> shown(screen).contains("Someone under 18 needs a parent's approval to use this account.")
                ? screen.findViewById(R.id.get_permission_button) : null));
        return screen;
    }
}
