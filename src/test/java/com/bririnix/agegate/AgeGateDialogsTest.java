/*
 * Drives AgeGateDialogs on a real Robolectric activity and finds its buttons by their text in the
 * latest dialog's view tree. AgeGateDialogs.dialogShowing is static and shared across the tests,
 * so tearDown clears it. The first test logs a user in so that confirming can follow the account;
 * the second passes no session or controller, as only OK should be offered.
 */
package com.bririnix.agegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserCallback;
import com.dalnera.user.follow.FollowController;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The age gate shown on following an age-restricted account: one at a time; with both answers
 * the right one closes it and follows the account (the left one marks it underage); without both
 * labels only an OK that closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeGateDialogsTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @After
    public void tearDown() {
        // Left set, the flag would stop the next test's gate from showing.
        AgeGateDialogs.dialogShowing = false;
    }

    /**
     * Looks only in the latest dialog, so it finds the gate last shown.
     */
    static View button(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    static View find(View view, String text) {
        // Only visible text views match, so a hidden button counts as absent;
        // withoutBothAnswersOnlyOk relies on this.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth first in child order; the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void confirmingFollowsAndOnlyOneGateShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserSessionProvider.initialize(null);
        User me = new User();
        me.userId = me.pk = "6001";
        // Following needs a logged-in session for the controller.
        UserSession session = UserSessionManager.instance.login(me);
        UserCallback gate = new UserCallback();
        gate.title = "This account may not be suitable for everyone";
        gate.leftButtonText = "I'm under 18";
        gate.rightButtonText = "Follow";
        gate.user = new User();
        gate.user.pk = "6002";
        gate.user.userId = "6002";
        // Starts as not following, so the later assert sees the change made by the click.
        gate.user.setFollowStatus(FollowStatus.FollowStatusNotFollowing);

        AgeGateDialogs.showAgeGateDialog(activity, session, gate, new FollowController(activity, session));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(AgeGateDialogs.dialogShowing);
        assertNotNull(button("I'm under 18"));
        // A second call while the flag is set adds no dialog, so the latest one is still the
        // first.
        AgeGateDialogs.showAgeGateDialog(activity, session, gate, new FollowController(activity, session));
        assertSame(shown, ShadowDialog.getLatestDialog());

        // The follow status is checked right after the click, so the change must happen within it.
        button("Follow").performClick();
        assertFalse(shown.isShowing());
        assertEquals(FollowStatus.FollowStatusFollowing, gate.user.getFollowStatus());
    }

    @Test
    public void withoutBothAnswersOnlyOk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserCallback gate = new UserCallback();
        gate.title = "Restricted";
        gate.rightButtonText = "Follow";
        // A gate with only the right label, no session and no controller.
        AgeGateDialogs.showAgeGateDialog(activity, null, gate, null);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNull(button("Follow"));
        // The OK label comes from the platform's string, so the lookup works in any locale.
        button(activity.getString(android.R.string.ok)).performClick();
        assertFalse(shown.isShowing());
    }
}
