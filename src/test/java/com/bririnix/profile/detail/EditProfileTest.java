package com.bririnix.profile.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.standin.server.StandInState;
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Editing the own profile: the header's edit button opens the edit screen filled from the API
 * server (the stand-in); a new name and biography saved there are held by the server and shown in
 * the profile's header.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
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
    public void savesTheNewNameAndBiographyFromTheProfile() throws Exception {
        LoginResponse login = LoginRequests.createLoginRequest("grace", "cobol1959").call();
        GB.ctx = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        for (String userId : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(userId);
        }
        UserSessionManager.instance.login(login.user);
        MediaNavigationFactory.instance = new InitHelper();
        ProfileScreenTest.ProfileHost activity = Robolectric.buildActivity(ProfileScreenTest.ProfileHost.class).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        waitFor(() -> shown(list).contains("Edit profile"));
        list.findViewById(R.id.row_profile_header_edit_profile).performClick();

        // The edit screen is filled from the server.
        waitFor(() -> screen(activity) instanceof EditProfileFragment && ((EditProfileFragment) screen(activity)).bioField != null
                && "Debugging since 1947".equals(((EditProfileFragment) screen(activity)).bioField.getText().toString()));
        EditProfileFragment edit = (EditProfileFragment) screen(activity);
        EditText name = edit.getView().findViewById(R.id.full_name);
        assertEquals("Grace Hopper", name.getText().toString());
        name.setText("Rear Admiral Grace Hopper");
        edit.bioField.setText("Nanoseconds are 30 cm long");
        edit.doneButton.performClick();

        StandInState.Account grace = this.api.server.state.byUsername("grace");
        waitFor(() -> "Nanoseconds are 30 cm long".equals(grace.biography) && screen(activity) != edit);
        assertEquals("Rear Admiral Grace Hopper", grace.fullName);
        assertEquals("grace@example.test", grace.email);
        ListView header = screen(activity).getView().findViewById(android.R.id.list);
        waitFor(() -> shown(header).contains("Nanoseconds are 30 cm long"));
        List<String> shown = shown(header);
        assertTrue(shown.toString(), shown.contains("Rear Admiral Grace Hopper") && shown.contains("Nanoseconds are 30 cm long"));
    }

    private static Fragment screen(ProfileScreenTest.ProfileHost activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The shown texts of the list's rows, laid out as the screen shows them. */
    private static List<String> shown(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collect(list, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
