/*
 * Builds a real Activity and a PasswordResetCallback on it, then feeds the callback replies parsed
 * from JSON strings. Toasts are read after idling the main looper, and dialogs are read through
 * the dialog shadow. Both success and failure paths are covered.
 */
package com.dalnera.nux.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.bririnix.login.api.ShowCommentsEvent;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The answer to a password reset shows the server's message as a toast, a title and body as a
 * dialog, or else "sent"; a failure shows the server's error or the generic one.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetCallbackTest {
    private Activity activity;
    private PasswordResetCallback callback;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The static context is set before the callback is built.
        AppContextHolder.context = activity.getApplication();
        callback = new PasswordResetCallback(activity);
    }

    /**
     * nextToken moves the parser onto the opening brace, which the generated parseFromJson expects
     * before it reads fields.
     */
    private static ShowCommentsEvent reply(String json) throws Exception {
        JsonParser parser = JsonFactories.factory.createParser(json);
        parser.nextToken();
        return ShowCommentsEvent.parseFromJson(parser);
    }

    private static String latestToast() {
        // Runs whatever is queued on the main looper first, so a toast shown from posted work is
        // already recorded.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void replyBecomesToastOrDialog() throws Exception {
        // A reply with a message shows that message as the toast.
        callback.onSuccess(reply("{\"status\":\"ok\",\"message\":\"Check your email\"}"));
        assertEquals("Check your email", latestToast());
        callback.onSuccess(reply("{\"status\":\"ok\"}"));
        // With no message, title or body, the fallback text is shown.
        assertEquals("Password reset sent", latestToast());
        // Neither of the first two replies opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // A title and a body together produce a dialog instead of a toast.
        callback.onSuccess(reply("{\"status\":\"ok\",\"title\":\"Sent\",\"body\":\"We sent a link to a***@b.com\"}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void failureShowsServerOrGenericError() throws Exception {
        // An ApiError built from a failed reply carries the server's message, which becomes the
        // toast.
        callback.onFail(new ApiError<>(reply("{\"status\":\"fail\",\"message\":\"No such user\"}")));
        assertEquals("No such user", latestToast());
        // An error built from an exception has no server reply, so the generic text is shown.
        callback.onFail(new ApiError<ShowCommentsEvent>(new java.io.IOException("offline")));
        assertEquals("Request failed. Please try again.", latestToast());
    }
}
