package com.dalnera.nux.registration;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.Scope;
import com.dalnera.nux.signup.NamePasswordFragment;
import com.dalnera.nux.signup.SignupFragment;
import com.dalnera.nux.signup.UsernameSignUpFragment;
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
 * A sign-up left at its username step when the app went to the background is offered again by the
 * sign-up link of the login screen after the app's process ended and it started anew: "Continue"
 * goes back to the username step with what was typed; after "Start over", the link starts afresh.
 */
@RunWith(RobolectricTestRunner.class)
public class UnfinishedSignUpTest {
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
    public void resumesTheSignUpAtItsUsernameStep() throws Exception {
        View resume = offered(keptSignUp(), "Continue");
        assertNotNull(resume);
        resume.performClick();
        UsernameSignUpFragment username = await(() -> top(UsernameSignUpFragment.class));
        assertNotNull(username);
        assertEquals("barbara.l@example.com", username.registrationExtras.email);
        assertEquals("Barbara Liskov", username.registrationExtras.fullName);
    }

    @Test
    public void afterStartOverSignUpStartsAfresh() throws Exception {
        View login = keptSignUp();
        offered(login, "Start over").performClick();
        assertNotNull(await(() -> top(SignupFragment.class)));
        Dialog asked = ShadowDialog.getLatestDialog();
        this.controller.get().onBackPressed();
        login.findViewById(R.id.sign_up_switch).performClick();
        assertNotNull(await(() -> top(SignupFragment.class)));
        assertSame(asked, ShadowDialog.getLatestDialog());
    }

    /**
     * Leaves a sign-up at its username step when the app goes to the background, and starts the
     * app anew: its login screen.
     */
    private View keptSignUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        screens.start(context);
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Keeping and offering an unfinished sign-up are experiments (off by default) that the server turns on: a
        // logged-out start syncs them into the logged-out store.
        MainActivity activity = start(launch);
        assertNotNull(await(() -> CookieSyncer.instance.getSession(Scope.LIMITED).store.dataProvider.snapshot().lastSyncTime));
        activity.findViewById(R.id.sign_up_switch).performClick();
        Fragment contact = await(() -> top(SignupFragment.class));
        contact.getView().findViewById(R.id.email_tab).performClick();
        ((EditText) contact.getView().findViewById(R.id.email_field)).setText("barbara.l@example.com");
        contact.getView().findViewById(R.id.email_next_button).performClick();
        NamePasswordFragment form = await(() -> top(NamePasswordFragment.class));
        ((EditText) form.getView().findViewById(R.id.full_name)).setText("Barbara Liskov");
        ((EditText) form.getView().findViewById(R.id.password)).setText("clu1974x");
        form.getView().findViewById(R.id.next_button).performClick();
        UsernameSignUpFragment step = await(() -> top(UsernameSignUpFragment.class));
        assertNotNull(step);
        // The app goes to the background (the username step keeps the sign-up), and its process ends: the app starts
        // anew with its stores on disk.
        this.controller.pause().stop().destroy();
        this.controller = null;
        screens.start(context);

        return start(launch).getWindow().getDecorView();
    }

    /** Taps the login screen's sign-up link: the button of the "Continue signing up?" dialog. */
    private static View offered(View login, String button) throws Exception {
        login.findViewById(R.id.sign_up_switch).performClick();
        return await(() -> ShadowDialog.getLatestDialog() == null ? null
                : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button, false));
    }

    private MainActivity start(Intent intent) {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
        this.controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return this.controller.get();
    }

    private <T> T top(Class<T> type) {
        controller.get().getSupportFragmentManager().executePendingTransactions();
        Fragment top = controller.get().getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        return type.isInstance(top) && top.getView() != null ? type.cast(top) : null;
    }
}
