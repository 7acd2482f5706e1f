/*
 * Sets up static singletons (DirectManager, the app context holder, a logged-in user session) and
 * builds a thread with one recipient. It then clicks the share listener and reads the intent that
 * the activity started from Robolectric's shadow. The session and analytics lambdas must exist
 * before the listener is built, because it receives them through DirectItemContext. tearDown
 * clears the static DirectManager so it does not carry over into other tests.
 */
package com.bririnix.direct.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.fragment.thread.DirectFragment;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.notify.DirectSessionManager;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The share action of a thread opens the direct thread with the thread's user as its recipient. */
@RunWith(RobolectricTestRunner.class)
public class DirectShareClickListenerTest {
    @After
    public void tearDown() {
        // Clears the static set in the test so later tests start without a direct manager.
        DirectManager.instance = null;
    }

    @Test
    public void shareOpensTheThreadWithTheThreadsUser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A session manager with two empty lists is enough for the listener to reach the modal
        // launch.
        DirectManager.instance = new DirectSessionManager(activity, Collections.emptyList(), Collections.emptyList());
        // The holder's context is set and the provider initialized with null before the manager's
        // login is used.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        User me = new User();
        me.userId = me.pk = "12";
        UserSession session = UserSessionManager.instance.login(me);
        // AnalyticsSession is used as a lambda returning its module name: "direct_thread" for the
        // item context and "direct_header" for the listener.
        AnalyticsSession thread = () -> "direct_thread";
        DirectThread item = new DirectThread();
        PendingRecipient user = new PendingRecipient();
        // This id is what the recipients argument must carry, as the one-item list ["77"].
        user.id = "77";
        item.recipients.add(user);

        new DirectShareClickListener(new DirectItemContext(activity, session, new FrameLayout(activity), thread), item, () -> "direct_header")
                .onClick(new FrameLayout(activity));

        // Robolectric records the intent rather than launching it, so the test inspects what the
        // click asked for.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("direct", intent.getStringExtra(TransparentModalRequest.EXTRA_FRAGMENT_NAME));
        Bundle args = intent.getBundleExtra(TransparentModalRequest.EXTRA_ARGUMENTS);
        assertEquals(Collections.singletonList("77"), args.getStringArrayList(DirectFragment.ARGUMENT_RECIPIENTS));
        assertEquals("12", args.getString("AuthHelper.USER_ID"));
    }
}
