/*
 * Taps the cross on a business-conversion reminder row and follows the cancel request it
 * schedules, then drives two failures through that request's callback. The Host fragment keeps
 * scheduled tasks in a list instead of running them, so the test can pull out the ApiRequest and
 * read its path. Analytics events are compared against a snapshot taken before the failures, so
 * only the errors logged by this test are counted. Globals that the test replaces are saved when
 * the test object is built and put back after the test.
 */
package com.bririnix.newsfeed.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.newsfeed.model.BusinessConversionReminder;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The reminder's cross hides the row at once and sends the cancel; a failed cancel is only logged,
 * with the server's message or else the generic request error.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderCancelTest {
    /**
     * Captured when the test object is built, before the test replaces it; tearDown puts it back.
     */
    private final UserSessionManager savedManager = UserSessionManager.instance;
    /**
     * Captured the same way, so the activity's context does not outlive this test.
     */
    private final Context savedContext = AppContextHolder.context;

    /** The news feed screen; its requests are kept here instead of going out. */
    public static class Host extends BaseListFragment {
        /**
         * Each task passed to schedule is stored here in call order, so the test can read it back
         * and fire its callback by hand.
         */
        final List<BackgroundCallable<?>> scheduled = new ArrayList<>();

        @Override
        public void schedule(BackgroundCallable<?> task) {
            scheduled.add(task);
        }

        @Override
        public String getModuleName() {
            return "newsfeed_you";
        }
    }

    @After
    public void tearDown() {
        UserSessionManager.instance = savedManager;
        AppContextHolder.context = savedContext;
    }

    @Test
    public void cancelHidesTheRowAndAFailedCancelIsLogged() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppContextHolder.context = activity.getApplicationContext();
        // Cleared so that initialize builds a new manager; the test relies on that, since login is
        // then called on the new instance.
        UserSessionManager.instance = null;
        UserSessionProvider.initialize(null);
        User me = new User();
        me.userId = me.pk = "71";
        UserSession session = UserSessionManager.instance.login(me);
        Host host = new Host();
        // commitNow attaches the host fragment right away, before the presenter and adapter use
        // it.
        activity.getSupportFragmentManager().beginTransaction().add(host, "you").commitNow();
        final int[] refreshed = {0};
        FeedReminderPresenter presenter = new FeedReminderPresenter(host, null, session) {
            @Override public void dismiss() { }
            @Override public void refreshReminder() { refreshed[0]++; }
            @Override public void onPrimaryClicked(PagingInfo info) { }
        };
        // Position 0 and a null convertView make the adapter inflate a fresh row for the reminder.
        View row = new BusinessConversionReminderAdapter(activity, null, presenter)
                .getView(0, null, new FrameLayout(activity), new BusinessConversionReminder("Switch to a business account"), null);
        row.findViewById(R.id.cross_button).performClick();
        // Refreshing on the tap hides the row at once, before any reply to the cancel arrives.
        assertEquals(1, refreshed[0]);
        assertEquals(1, host.scheduled.size());
        ApiRequest request = (ApiRequest) host.scheduled.get(0);
        assertEquals("business_conversion/update_activity_feed_reminder_data/", request.path);

        // This copy of the event store lets the loop below skip events logged before the failures.
        List<AnalyticsEvent> before = new ArrayList<>(ForwardingAnalyticsLogger.getInstance().eventStore);
        ActivityFeedResponse answer = new ActivityFeedResponse();
        answer.message = "Try later";
        // This error carries a response, so the logged message is the server's "Try later".
        request.callback.onFail(new ApiError<>(answer));
        // This error wraps an IOException with no response, so the logged message falls back to
        // the app's request_error string.
        request.callback.onFail(new ApiError<ActivityFeedResponse>(new java.io.IOException("offline")));
        List<String> errors = new ArrayList<>();
        for (AnalyticsEvent event : ForwardingAnalyticsLogger.getInstance().eventStore) {
            if (!before.contains(event) && "activity_feed_reminder".equals(event.get("step"))) {
                errors.add(event.eventName + ": " + event.get("error_message"));
            }
        }
        // Both failures log the same event name, in call order: first the server's message, then
        // the generic request error.
        assertEquals("[business_conversion_error: Try later, business_conversion_error: "
                + activity.getString(R.string.request_error) + "]", errors.toString());
    }
}
