/*
 * Walks one ChallengeManager through the cases that decide whether a checkpoint opens its web
 * page. ActivityLifecycleDispatcher's callbacks are called directly to tell the manager whether an
 * activity is in front and whether the page was closed. After each handleChallenge call the test
 * reads the application's next started activity, which is null when nothing opened. The
 * checkpoint's lock flag reaches the page's config inverted, as dismissable: true for an unlocked
 * checkpoint and false for a locked one.
 */
package com.dalnera.util.checkpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bririnix.simplewebview.SimpleWebViewActivity;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleDispatcher;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.util.checkpoint.data.CheckpointInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A security checkpoint the server asks for opens its web page once, only while the app is in
 * front, and may open again after that page is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeManagerTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * A process-wide singleton, so this test's callback calls change the state it shares with the
     * rest of the process.
     */
    final ActivityLifecycleDispatcher lifecycle = ActivityLifecycleDispatcher.instance;

    static CheckpointInfo webCheckpoint(boolean lock) {
        CheckpointInfo info = new CheckpointInfo();
        info.url = "http://127.0.0.1/challenge/1/abc/";
        // A locked checkpoint opens a page that cannot be dismissed, and an unlocked one opens a
        // page that can.
        info.lock = lock;
        return info;
    }

    @Test
    public void theCheckpointPageOpensOnceWhileTheAppIsInFront() {
        // Set before the session provider and the manager are created, so both see the Robolectric
        // application.
        AppContextHolder.context = app;
        UserSessionProvider.initialize(null);
        ChallengeManager manager = new ChallengeManager();
        // Built but never resumed; it is only handed to the lifecycle callbacks to mark the app as
        // in front or not.
        Activity front = Robolectric.buildActivity(Activity.class).get();

        // No activity has been reported as resumed yet, so the app is in the background and
        // nothing opens.
        manager.handleChallenge(app, null, webCheckpoint(true));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once a resume is reported, the next checkpoint opens SimpleWebViewActivity in checkpoint
        // mode, not dismissable because it is locked.
        lifecycle.onActivityResumed(front);
        manager.handleChallenge(app, null, webCheckpoint(true));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), opened.getComponent().getClassName());
        Bundle config = opened.getBundleExtra("SimpleWebViewActivity.config");
        assertFalse(config.getBoolean("dismissable", true));
        assertEquals(true, config.getBoolean("checkpoint_mode"));

        // While that page counts as open, further checkpoints open nothing, and destroying an
        // unrelated activity does not change that.
        manager.handleChallenge(app, null, webCheckpoint(false));
        assertNull(shadowOf(app).getNextStartedActivity());
        lifecycle.onActivityDestroyed(front);
        manager.handleChallenge(app, null, webCheckpoint(false));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Destroying a SimpleWebViewActivity counts as closing the page, so the next unlocked
        // checkpoint opens again, this time dismissable.
        lifecycle.onActivityDestroyed(Robolectric.buildActivity(SimpleWebViewActivity.class).get());
        manager.handleChallenge(app, null, webCheckpoint(false));
        assertEquals(true, shadowOf(app).getNextStartedActivity().getBundleExtra("SimpleWebViewActivity.config").getBoolean("dismissable"));

        // After a pause and onWebViewDismissed, the page is closed but the app is in the
        // background, so nothing opens.
        lifecycle.onActivityPaused(front);
        manager.onWebViewDismissed();
        manager.handleChallenge(app, null, webCheckpoint(false));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
