/*
 * Checks, under Robolectric and against the StandInApi rule's server, that following an account
 * with an age gate waits for the user's answer. The test logs in, builds the main activity from
 * the app's launch intent and presents another account's profile. Once the profile has loaded, it
 * clicks the follow button, which a depth-first search of the view tree finds. It then picks the
 * gate out of all shown dialogs by its question and checks that the server has no follow yet.
 * After the confirmation it waits for the server's follow list to change and then for the button's
 * label. The activity controller is kept in a field so the After method can tear it down.
 */
package com.bririnix.agegate;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.StandInState;
import com.dalnera.user.follow.FollowButton;
import com.dalnera.util.navigation.MediaNavigationFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Following an account whose followers must be of age: the server asks the age first, so the
 * follow waits and the profile shows the age gate; "Yes, follow" follows.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeGateFollowTest {
    /**
     * The server whose state the assertions read through api.server.state.
     */
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Null until the test builds the activity, so restore has nothing to tear down if the test
     * fails before that.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void restore() {
        if (this.controller != null) {
            // Runs the activity through the rest of its lifecycle so the activity the test built
            // does not outlive it.
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void theAgeIsAskedBeforeTheFollow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        screens.start(context);
        // The login comes before the activity is built. The intent is the app's own launcher
        // intent, the one a tap on its icon gives.
        ScreenTests.logIn("ada", "lovelace1815");
        controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        // Pushes the profile of the account named frances as the current screen, through the
        // activity's fragment presenter.
        controller.get().getFragmentPresenter().present(MediaNavigationFactory.instance.createBuilder("frances").build());
        View screen = controller.get().getWindow().getDecorView();
        // The profile's requests are in (its first answer asks again): an answer made before the follow would undo it.
        FollowButton follow = await(() -> shown(screen).contains("followers") && !controller.get().getCurrentFragmentManager()
                .findFragmentById(R.id.layout_container_main).getLoaderManager().hasRunningLoaders() ? button(screen) : null);
        // await returns the lambda's non-null result, so null here means the loaded profile and
        // its button never showed up.
        assertNotNull(follow);
        // The click comes only after the profile's loaders are idle, which the preceding comment
        // gives the reason for.
        follow.performClick();
        // The age gate, whichever other dialog (such as what's new) the start shows too.
        Dialog gate = await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && shown(d.getWindow().getDecorView()).contains("Are you 21 or older?")).findFirst().orElse(null));
        assertNotNull(gate);
        View decor = gate.getWindow().getDecorView();
        // The gate must carry both the question and the line naming the gated account.
        assertTrue(shown(decor).containsAll(java.util.List.of("Are you 21 or older?", "frances shares content for adults only.")));
        StandInState.Account ada = api.server.state.byUsername("ada");
        StandInState.Account frances = api.server.state.byUsername("frances");
        // Reads the follow list under the state's own lock. No follow may exist while the gate is
        // still unanswered.
        synchronized (api.server.state) {
            assertFalse(ada.following.contains(frances.pk));
        }
        // The confirming button: only this click may start the follow.
        find(decor, "Yes, follow", false).performClick();
        // Polls, with the server's state as the lock, until the logged-in account's follow list
        // holds the other account's pk; the account is returned only so the result is non-null.
        assertNotNull(await(api.server.state, () -> ada.following.contains(frances.pk) ? ada : null));
        // The button is looked up anew on each poll rather than reused from before the click. Its
        // text is then read again for the equality check.
        assertEquals("Following", await(() -> "Following".contentEquals(button(screen).getText()) ? button(screen) : null).getText().toString());
    }

    /**
     * Depth-first search, in child order, for the first FollowButton that is shown under the view.
     * A hidden FollowButton is not returned itself, but its children are still searched if it is a
     * group.
     */
    private static FollowButton button(View view) {
        if (view instanceof FollowButton && view.isShown()) {
            return (FollowButton) view;
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group, so a leaf that is not a shown FollowButton yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FollowButton found = button(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
