package com.bririnix.settings.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.profile.detail.ProfileScreenTest;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.util.init.InitHelper;
import com.dalnera.util.navigation.MediaNavigationFactory;
import com.gb.atnfas.GB;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Logging out: the options screen that the own profile's overflow button opens logs the account
 * out after the app's logout questions; the server ends the session and the app starts anew on its
 * launcher, which shows a logged-out app the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private final MediaNavigationFactory factory = MediaNavigationFactory.instance;
    private final Context gbContext = GB.ctx;

    @After
    public void restore() {
        MediaNavigationFactory.instance = this.factory;
        GB.ctx = this.gbContext;
    }

    @Test
    public void logsOutFromTheOptionsScreen() throws Exception {
        LoginResponse login = LoginRequests.createLoginRequest("grace", "cobol1959").call();
        GB.ctx = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        for (String userId : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(userId);
        }
        UserSessionManager.instance.login(login.user);
        MediaNavigationFactory.instance = new InitHelper();
        ProfileScreenTest.ProfileHost activity = Robolectric.buildActivity(ProfileScreenTest.ProfileHost.class).setup().get();
        String grace = api.server.state.byUsername("grace").pk;
        assertTrue(api.server.state.sessions.containsValue(grace));

        // The own profile's overflow button opens the options screen, whose last row logs out.
        View overflow = await(() -> find(activity.getWindow().getDecorView(), activity.getString(R.string.menu_options), true));
        assertNotNull(overflow);
        overflow.performClick();
        SettingsFragment options = await(() -> {
            activity.getSupportFragmentManager().executePendingTransactions();
            android.support.v4.app.Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
            return top instanceof SettingsFragment && top.getView() != null ? (SettingsFragment) top : null;
        });
        assertNotNull(options);
        View logOut = null;
        for (int i = 0; logOut == null && i < options.getListAdapter().getCount(); i++) {
            logOut = find(options.getListAdapter().getView(i, null, options.getListView()), activity.getString(R.string.log_out), false);
        }
        assertNotNull(logOut);
        logOut.performClick();
        // "Are you sure?", then the app's logout dialog.
        click(activity.getString(R.string.yes_im_sure));
        click(activity.getString(R.string.log_out));
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull(next);
        assertEquals(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent(), next.getComponent());
        assertTrue(activity.isFinishing());
        assertFalse(UserSessionManager.instance.isLoggedIn());
        assertFalse(api.server.state.sessions.containsValue(grace));
    }

    /** Presses the button of the shown dialog that has the text. */
    private static void click(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, false);
        assertNotNull(text, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with the text, or (byDescription) the content description. */
    private static View find(View view, String text, boolean byDescription) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (byDescription ? text.contentEquals(String.valueOf(view.getContentDescription()))
                : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, byDescription);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until check gives a value (the API answers on other threads), for 60 s at most. */
    private static <T> T await(Callable<T> check) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null || System.currentTimeMillis() > end) {
                return value;
            }
        }
    }
}
