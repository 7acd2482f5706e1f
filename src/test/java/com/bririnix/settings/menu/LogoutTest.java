package com.bririnix.settings.menu;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.profile.detail.ProfileScreenTest;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.util.init.InitHelper;
import com.dalnera.util.navigation.MediaNavigationFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging out: the options screen that the own profile's overflow button opens logs the account
 * out after the app's logout questions; the server ends the session and the app starts anew on its
 * launcher, which shows a logged-out app the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();

    @Test
    public void logsOutFromTheOptionsScreen() throws Exception {
        logIn("grace", "cobol1959");
        MediaNavigationFactory.instance = new InitHelper();
        ProfileScreenTest.ProfileHost activity = Robolectric.buildActivity(ProfileScreenTest.ProfileHost.class).setup().get();
        String grace = api.server.state.byUsername("grace").pk;
        synchronized (api.server.state) {
            assertTrue(api.server.state.sessions.containsValue(grace));
        }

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
        synchronized (api.server.state) {
            assertFalse(api.server.state.sessions.containsValue(grace));
        }
    }

    /** Presses the button of the shown dialog that has the text. */
    private static void click(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, false);
        assertNotNull(text, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
