/*
 * Drives a logged-in user's own profile through the header's edit button to the edit form. It
 * checks the form's fields against the server's account, types a new name and biography, and
 * saves. It then checks both the server's account and the profile list shown afterwards. The test
 * holds the server state's lock whenever it changes or reads accounts directly. Every step waits
 * on the screen or the server before the next, because loads and saves finish asynchronously.
 */
package com.bririnix.profile.detail;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static com.dalnera.common.network.api.ScreenTests.shown;
import static com.dalnera.common.network.api.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.StandInState;
import com.dalnera.util.init.InitHelper;
import com.dalnera.util.navigation.MediaNavigationFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Editing the own profile: the header's edit button opens the edit screen filled from the API
 * server (the stand-in); a new name and biography saved there are held by the server and shown in
 * the profile's header.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();

    @Test
    public void savesTheNewNameAndBiographyFromTheProfile() throws Exception {
        // The account is changed under the state's lock before the app starts, so the first load
        // of the profile and of the edit form already carries the website.
        synchronized (this.api.server.state) {
            // Her profile links her website; she has no phone number.
            this.api.server.state.byUsername("grace").externalUrl = "http://grace.example.test/";
        }
        logIn("grace", "cobol1959");
        // Set before the host activity is built, which setup() creates, starts and resumes in one
        // call.
        MediaNavigationFactory.instance = new InitHelper();
        ProfileScreenTest.ProfileHost activity = Robolectric.buildActivity(ProfileScreenTest.ProfileHost.class).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        // The header row is clicked only once its text is shown; before the list binds, the edit
        // button's view would not be found.
        waitFor(() -> shown(list).contains("Edit profile"));
        list.findViewById(R.id.row_profile_header_edit_profile).performClick();

        // The edit screen is filled from the server.
        waitFor(() -> screen(activity) instanceof EditProfileFragment && ((EditProfileFragment) screen(activity)).bioField != null
                && "Debugging since 1947".equals(((EditProfileFragment) screen(activity)).bioField.getText().toString()));
        // The wait above checks type, then bioField, then its text, so the cast and field read
        // never run on the wrong screen or before the view exists; only after it is this cast sure
        // to hold.
        EditProfileFragment edit = (EditProfileFragment) screen(activity);
        EditText name = edit.getView().findViewById(R.id.full_name);
        assertEquals("Grace Hopper", name.getText().toString());
        // An account with no phone number gives an empty phone field.
        assertEquals("", ((TextView) edit.getView().findViewById(R.id.phone)).getText().toString());
        name.setText("Rear Admiral Grace Hopper");
        edit.bioField.setText("Nanoseconds are 30 cm long");
        // The server gets the save asynchronously, so nothing is read back here yet.
        edit.doneButton.performClick();

        StandInState state = this.api.server.state;
        StandInState.Account grace = state.byUsername("grace");
        // The lambda yields the account only once the new biography is stored, and null before, so
        // the assertion fails if the save never arrives.
        assertNotNull(await(state, () -> "Nanoseconds are 30 cm long".equals(grace.biography) ? grace : null));
        // Saving leaves the edit form; the profile must be back on top before its list is looked
        // up.
        waitFor(() -> screen(activity) != edit);
        // The email is not edited in the form and must still hold its value, so a save that blanks
        // unedited fields fails here.
        synchronized (state) {
            assertEquals("Rear Admiral Grace Hopper", grace.fullName);
            assertEquals("grace@example.test", grace.email);
        }
        ListView header = screen(activity).getView().findViewById(android.R.id.list);
        // The header can show the old profile first; waiting for the new biography keeps the
        // assertion below off a stale list, and its message prints all shown texts.
        waitFor(() -> shown(header).contains("Nanoseconds are 30 cm long"));
        List<String> shown = shown(header);
        assertTrue(shown.toString(), shown.contains("Rear Admiral Grace Hopper") && shown.contains("Nanoseconds are 30 cm long"));
    }

    /**
     * The fragment now in the main container: the profile at first, the edit form after the click.
     */
    private static Fragment screen(ProfileScreenTest.ProfileHost activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
    }
}
