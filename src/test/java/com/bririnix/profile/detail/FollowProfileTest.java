/*
 * Opens another user's profile in a bare host activity and taps its follow button. The server must
 * record the follow, and the screen must show Following with one follower. A second tap must bring
 * both back to Follow and zero. The button is found by walking the visible view tree, and the
 * count is read as the shown text just before the followers label. After each tap the test waits
 * first on the server's state and then on the screen, since the request and the redraw finish
 * asynchronously.
 */
package com.bririnix.profile.detail;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static com.dalnera.common.network.api.ScreenTests.shown;
import static com.dalnera.common.network.api.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.StandInState;
import com.dalnera.user.follow.FollowButton;
import com.dalnera.util.init.InitHelper;
import com.dalnera.util.navigation.MediaNavigationFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Following someone: on another user's profile the follow button follows the user on the API
 * server (the stand-in), turns to Following and the follower count grows; a second tap unfollows.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowProfileTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();

    @Test
    public void followsAndUnfollowsFromTheProfile() throws Exception {
        logIn("grace", "cobol1959");
        // The host's onCreate builds its screen through this factory, so it must be set before the
        // activity is built.
        MediaNavigationFactory.instance = new InitHelper();
        OtherProfileHost activity = Robolectric.buildActivity(OtherProfileHost.class).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        // Account objects from the server state; their following sets are read later through await
        // with the state.
        StandInState.Account grace = this.api.server.state.byUsername("grace");
        StandInState.Account edsger = this.api.server.state.byUsername("edsger");

        // The profile is in, with nothing on its way (its first answer starts a second fetch, whose answer, older than
        // a follow tapped meanwhile, would show the profile as before it).
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        // All three must hold at once; button(list) stays null while the header's button is not
        // visible.
        waitFor(() -> button(list) != null && shown(list).contains("followers") && !profile.getLoaderManager().hasRunningLoaders());
        assertEquals("Follow", button(list).getText().toString());
        assertEquals("0", followers(list));

        button(list).performClick();
        // The server is checked before the screen: edsger's pk must reach grace's following set
        // first.
        assertNotNull(await(this.api.server.state, () -> grace.following.contains(edsger.pk) ? grace : null));
        // The count changes only after the answer is shown; waiting on it keeps the two asserts
        // below from reading the old header.
        waitFor(() -> "1".equals(followers(list)));
        assertEquals("Following", button(list).getText().toString());
        assertEquals("1", followers(list));

        button(list).performClick();
        // Inverted: the lambda yields an account only once edsger's pk has left the set.
        assertNotNull(await(this.api.server.state, () -> grace.following.contains(edsger.pk) ? null : grace));
        waitFor(() -> "0".equals(followers(list)));
        assertEquals("Follow", button(list).getText().toString());
        assertEquals("0", followers(list));
    }

    /** The app's action bar over a screen container holding edsger's profile. */
    public static class OtherProfileHost extends ActionBarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A plain container given the main container's id, so the profile fragment can be
            // added into it and looked up by that id.
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.layout_container_main);
            setContentView(container);
            // commitNow adds the profile synchronously, so it is in place when setup() returns and
            // the test looks it up.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_container_main, MediaNavigationFactory.instance.createBuilder("edsger").build()).commitNow();
        }
    }

    /** The count shown before the "followers" label. */
    private static String followers(ListView list) {
        List<String> shown = shown(list);
        int at = shown.indexOf("followers");
        // at > 0 rather than >= 0: a label at index 0 has no count before it, and a missing label
        // (-1) gives null too; for example, [..., "3", "followers"] gives "3".
        return at > 0 ? shown.get(at - 1) : null;
    }

    /**
     * The first visible FollowButton in depth-first order, or null while none is shown.
     */
    private static FollowButton button(ListView list) {
        List<View> found = new ArrayList<>();
        find(list, found);
        return found.isEmpty() ? null : (FollowButton) found.get(0);
    }

    private static void find(View view, List<View> out) {
        // A hidden or gone view is skipped with its whole subtree, so a button inside a hidden row
        // is never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A FollowButton is not searched further, even if it holds children.
        if (view instanceof FollowButton) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
