/*
 * Checks two options rows end to end under Robolectric against the api rule's server: the private
 * account switch and the change password form. openOptions logs the account in, builds the profile
 * host activity, waits until the profile has fully loaded and only then opens the options from the
 * overflow button. Each test finds its row by label text through row and then checks the server's
 * state, the session or a fresh login.
 */
package com.bririnix.settings.menu;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;

import com.bririnix.android.R;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.backupcodes.ChangePasswordFragment;
import com.bririnix.profile.detail.ProfileFragment;
import com.bririnix.profile.detail.ProfileScreenTest;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.util.init.InitHelper;
import com.dalnera.util.navigation.MediaNavigationFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The own account's settings on the options screen that the own profile's overflow button opens:
 * the private account switch, and the change password screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Set by openOptions; the tests use it for strings and its fragment manager.
     */
    private ProfileScreenTest.ProfileHost activity;

    @Test
    public void privateSwitchMakesTheAccountPrivate() throws Exception {
        SettingsFragment options = openOptions();
        View row = row(options, activity.getString(R.string.private_account));
        // The switch is the second child of the row that holds the label.
        Switch toggle = (Switch) ((ViewGroup) row.getParent()).getChildAt(1);
        toggle.performClick();
        assertEquals(Boolean.TRUE, await(api.server.state, () -> api.server.state.byUsername("ada").isPrivate ? true : null));
        // The app takes the server's answer as it comes in.
        assertEquals(PrivacyStatus.PrivacyStatusPrivate, await(() -> UserSessionManager.instance.getSession().user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate
                ? PrivacyStatus.PrivacyStatusPrivate : null));
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        SettingsFragment options = openOptions();
        row(options, activity.getString(R.string.change_password)).performClick();
        // Runs pending transactions on each poll so the committed password screen is found.
        ChangePasswordFragment screen = await(() -> {
            activity.getSupportFragmentManager().executePendingTransactions();
            android.support.v4.app.Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
            return top instanceof ChangePasswordFragment && top.getView() != null ? (ChangePasswordFragment) top : null;
        });
        assertNotNull(screen);
        ((EditText) screen.getView().findViewById(R.id.current_password)).setText("lovelace1815");
        ((EditText) screen.getView().findViewById(R.id.new_password)).setText("analytical1843");
        EditText confirm = screen.getView().findViewById(R.id.confirm_new_password);
        confirm.setText("analytical1843");
        // The IME done action on the confirm field submits the form, with no button tap.
        confirm.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(Boolean.TRUE, await(api.server.state, () -> api.server.state.byUsername("ada").password.equals("analytical1843") ? true : null));
        // A fresh login with the new password returns the account, so the server accepts it.
        assertEquals("ada", LoginRequests.createLoginRequest("ada", "analytical1843").call().user.username);
    }

    /** Logs ada in and opens the options screen from the own profile's overflow button. */
    private SettingsFragment openOptions() throws Exception {
        logIn("ada", "lovelace1815");
        // The global navigation factory is replaced before the host activity is built.
        MediaNavigationFactory.instance = new InitHelper();
        activity = Robolectric.buildActivity(ProfileScreenTest.ProfileHost.class).setup().get();
        // The profile is in (its posts shown, nothing on its way, also the second fetch that its first answer starts)
        // before the options open: a profile answer still on its way would give the account as it was before the switch.
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        String post = api.server.photoUrl(api.server.state.mediaByCaption("Sketch of the engine").uploadId);
        // Loaded means three things together: the profile is not loading, none of its loaders run,
        // and the post's image URL is among the images shown.
        assertNotNull(await(() -> !profile.isLoading() && !profile.getLoaderManager().hasRunningLoaders() && ScreenTests.images(profile.getView()).contains(post) ? profile : null));
        View overflow = await(() -> find(activity.getWindow().getDecorView(), activity.getString(R.string.menu_options), true));
        assertNotNull(overflow);
        overflow.performClick();
        SettingsFragment options = await(() -> {
            activity.getSupportFragmentManager().executePendingTransactions();
            android.support.v4.app.Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
            return top instanceof SettingsFragment && top.getView() != null ? (SettingsFragment) top : null;
        });
        assertNotNull(options);
        return options;
    }

    /** The options screen's row label with the text. */
    private View row(SettingsFragment options, String text) {
        View found = null;
        // Stops at the first row whose view shows the text; for other rows find gives null.
        for (int i = 0; found == null && i < options.getListAdapter().getCount(); i++) {
            found = find(options.getListAdapter().getView(i, null, options.getListView()), text, false);
        }
        // Fails naming the text when no row shows it.
        assertNotNull(text, found);
        return found;
    }
}
