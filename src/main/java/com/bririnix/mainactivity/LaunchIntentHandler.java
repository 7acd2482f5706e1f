package com.bririnix.mainactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalnera.creation.activity.MediaCaptureCodeGenerator;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;

/**
 * Turns the intent that started or reached the main activity into navigation: one of the app's
 * links is routed by the MainController (camera links open the camera page, direct links the
 * inbox page, others their tab and screen), and a share forwarded by the share activity is
 * taken by a logged-in user's camera.
 */
public final class LaunchIntentHandler {

    final MainController controller;
    final TabSwitchCallbacks callbacks;

    public LaunchIntentHandler(MainController controller, TabSwitchCallbacks callbacks) {
        this.controller = controller;
        this.callbacks = callbacks;
    }

    /**
     * True when the intent held one of the app's links and it was acted on.
     */
    public boolean handleDeepLink(Intent intent, UserSession session, String recorderName,
                                  SwipeNavigationHost swipeHost, MediaCaptureCodeGenerator codeGenerator) {
        Uri uri = intent.getData();
        if (uri == null || session == null) {
            return false;
        }
        LinkParams params = controller.parseLink(session, uri);
        if (params == null) {
            return false;
        }
        // What the intent carries beside the link (a push's or shortcut's account, message and
        // kind) goes to the link's screen too; the link's own parameters win.
        if (intent.getExtras() != null) {
            Bundle link = new Bundle(params.extras);
            params.extras.putAll(intent.getExtras());
            params.extras.putAll(link);
        }
        if (params.priority < 0f) {
            swipeHost.navigateTo(-1f, false, params.referrer, null, recorderName);
        } else if (params.priority > 0f) {
            swipeHost.navigateTo(1f, false, params.referrer, null, recorderName);
        } else {
            callbacks.setPendingIntent(params);
        }
        return true;
    }

    /**
     * True for a share forwarded by the share activity when a user is logged in: the camera
     * takes it on resume.
     */
    public boolean handleShareIntent(boolean loggedIn, Intent intent, MediaCaptureCodeGenerator codeGenerator) {
        return loggedIn && intent.hasExtra("ShareHandlerActivity.EXTRA_SHARE_INTENT");
    }
}
