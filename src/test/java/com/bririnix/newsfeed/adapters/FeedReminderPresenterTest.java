/*
 * Checks how FollowEventListener and FeedReminderPresenter react on a Robolectric app with user
 * "7" logged in. The presenter is subclassed so that dismiss and refreshReminder only count their
 * calls. The first test sends follow events for several users and privacy states and reads the
 * refresh count. The second clicks a LINK action with no URL set and expects no dismissal.
 */
package com.bririnix.newsfeed.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.ReminderAction;
import com.bririnix.megaphone.model.ReminderActionType;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.FollowChangedEvent;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A news feed reminder refreshes when the user's account turns private, and ignores buttons that
 * do nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedReminderPresenterTest {
    /**
     * Bumped by the presenter's dismiss override; JUnit makes a new test instance per test, so
     * this starts at zero each time.
     */
    int dismissed;
    /**
     * Bumped by the presenter's refreshReminder override; it starts at zero in each test.
     */
    int refreshed;
    FeedReminderPresenter presenter;
    FollowEventListener listener;

    /**
     * Builds a user whose userId and pk share one value, so the session user and event users match
     * by either field.
     */
    static User user(String pk, PrivacyStatus status) {
        User user = new User();
        user.userId = pk;
        user.pk = pk;
        user.privacyStatus = status;
        return user;
    }

    @Before
    public void setUp() {
        // The session calls below need the application context to be set first.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        UserSession session = UserSessionManager.instance.login(user("7", PrivacyStatus.PrivacyStatusPublic));
        // The overrides replace dismiss, refreshReminder and onPrimaryClicked, so the tests see
        // counts and no real UI work runs.
        presenter = new FeedReminderPresenter(null, null, session) {
            @Override
            public void dismiss() {
                dismissed++;
            }

            @Override
            public void refreshReminder() {
                refreshed++;
            }

            @Override
            public void onPrimaryClicked(PagingInfo info) {
            }
        };
        listener = new FollowEventListener(presenter);
    }

    @Test
    public void refreshesOnlyWhenOwnAccountTurnsPrivate() {
        // Another user (pk "8") turning private is rejected before onEvent is ever reached.
        assertFalse(listener.shouldHandle(new FollowChangedEvent(user("8", PrivacyStatus.PrivacyStatusPrivate))));
        FollowChangedEvent stillPublic = new FollowChangedEvent(user("7", PrivacyStatus.PrivacyStatusPublic));
        assertTrue(listener.shouldHandle(stillPublic));
        // The event is for the session user, so shouldHandle accepts it, but the account is still
        // public and no refresh follows.
        listener.onEvent(stillPublic);
        assertEquals(0, refreshed);
        listener.onEvent(new FollowChangedEvent(user("7", PrivacyStatus.PrivacyStatusPrivate)));
        assertEquals(1, refreshed);
    }

    @Test
    public void linkWithoutUrlDoesNothing() {
        // Only the type is set, so the action carries no URL.
        ReminderAction action = new ReminderAction();
        action.type = ReminderActionType.LINK;
        presenter.onButtonClicked(null, action);
        assertEquals(0, dismissed);
    }
}
