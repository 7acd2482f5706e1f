package com.dalnera.nux.signup;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.bririnix.android.R;
import com.bririnix.login.backupcodes.TwoFacContactFormFragment;
import com.bririnix.mainactivity.MainActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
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
import java.util.List;

/**
 * Sign-in help from the logged-out launcher's login screen: its four ways show, an account is
 * looked up by what the user typed (a lookup with no match says so), a reset link is mailed to the
 * account found, and an account that can't be reset gets to the support form, which is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInHelpTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;
    /**
     * Taken when the test instance is created, before any test runs, so restore() can set the
     * default locale back after the language test.
     */
    private final java.util.Locale locale = java.util.Locale.getDefault();

    @After
    public void restore() {
        java.util.Locale.setDefault(locale);
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void looksTheAccountUpAndMailsAResetLink() throws Exception {
        View screen = startLoggedOut().getWindow().getDecorView();
        find(screen, "Forgot your login details? Get help signing in.", false).performClick();
        // Sign-in help shows four ways, and the test waits until all four labels are on screen at
        // once.
        assertNotNull(await(() -> shown(screen).containsAll(List.of("Use username or email", "Use phone number",
                "Log in with Facebook", "Help Center")) ? screen : null));
        find(screen, "Use username or email", false).performClick();
        EditText query = await(() -> (EditText) screen.findViewById(R.id.user_lookup_query));
        query.setText("nobody");
        screen.findViewById(R.id.user_lookup_next_button).performClick();
        // A lookup that matches nothing shows "No users found" and mails nothing, which is why
        // exactly one mail is expected below.
        assertNotNull(await(() -> shown(screen).contains("No users found") ? screen : null));

        query.setText("grace@example.test");
        screen.findViewById(R.id.user_lookup_next_button).performClick();
        View reset = await(() -> find(screen, "Email me", false));
        assertNotNull(reset);
        ((View) reset.getParent()).performClick();
        assertNotNull(await(() -> shown(screen).contains("Email sent") ? screen : null));
        synchronized (api.server.state) {
            // Only the reset mail was sent, addressed to the address that was looked up and naming
            // the account found.
            assertEquals(1, api.server.state.outbox.size());
            assertTrue(api.server.state.outbox.get(0), api.server.state.outbox.get(0).startsWith("grace@example.test: Reset the password of grace: "));
        }
    }

    @Test
    public void languageLinkOpensThePickerAndAppliesTheLanguage() throws Exception {
        MainActivity activity = startLoggedOut();
        find(activity.getWindow().getDecorView(), "Language", false).performClick();
        // The language picker opens as a dialog; the latest dialog's window is awaited until it
        // exists.
        View picker = await(() -> ShadowDialog.getLatestDialog() != null ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : null);
        assertTrue(picker.findViewById(R.id.search).isShown());
        assertTrue(shown(picker).contains("Italiano"));
        ScreenTests.clickable(find(picker, "Italiano", false)).performClick();
        // The chosen language is saved as "it-IT" under the fb_language_locale preference.
        assertEquals("it-IT", com.dalnera.settings.prefs.AppPreferences.getInstance().prefs.getString("fb_language_locale", null));
        // Applying a language finishes this activity and starts MainActivity anew.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendsTheSupportFormForAnAccountThatCantBeReset() throws Exception {
        View screen = startLoggedOut().getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.login_username)).setText("ada");
        find(screen, "Forgot your login details? Get help signing in.", false).performClick();
        await(() -> find(screen, "Use username or email", false)).performClick();
        EditText query = await(() -> (EditText) screen.findViewById(R.id.user_lookup_query));
        query.setText("ada");
        screen.findViewById(R.id.user_lookup_next_button).performClick();
        // For ada the lookup offers "Can't reset your password?" in place of a reset mail, and
        // that leads to the support form.
        await(() -> find(screen, "Can't reset your password?", false)).performClick();
        TwoFacContactFormFragment form = await(() -> top(controller.get()) instanceof TwoFacContactFormFragment
                ? (TwoFacContactFormFragment) top(controller.get()) : null);
        assertNotNull(form);
        form.signupEmailField.setText("ada@example.test");
        form.contactEmailField.setText("ada.byron@example.test");
        // The chosen account type and reason show up in the sent message as PERSONAL_WITH_PHOTO
        // and ACCOUNT_HACKED.
        form.getView().findViewById(R.id.account_type_personal_with_photo).performClick();
        find(form.getView(), "My account was hacked", false).performClick();
        form.additionalDetailsField.setText("My password changed overnight");
        form.nextButton.performClick();
        // Sending the form shows a dialog; the test waits until it is showing before reading the
        // outbox.
        assertNotNull(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? screen : null));
        synchronized (api.server.state) {
            // The outbox holds just the support message: the username, account type, reason,
            // contact address and details in a fixed order, and no reset mail.
            assertEquals(List.of("support: ada (PERSONAL_WITH_PHOTO, ACCOUNT_HACKED) asks for help at ada.byron@example.test: My password changed overnight"),
                    api.server.state.outbox);
        }
    }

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
     * Runs pending fragment transactions before reading the top fragment of layout_container_main,
     * so a fragment a tap just added is already found.
     */
    private static android.support.v4.app.Fragment top(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
    }
}
