/*
 * Checks how a PermissionCallback reacts to permission results by watching three things: a plain
 * container that receives the rationale view, a counter bumped by the start callback, and
 * Robolectric's latest alert dialog. The callback and a PermissionState share one rationale view,
 * and the tests click its link to drive the next step. Each test gets a fresh activity and
 * callback.
 */
package com.bririnix.video.live.ui.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.FrameLayout;

import com.dalnera.common.callback.Callback;
import com.dalnera.permissions.PermissionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Going live needs the camera and microphone: without them a rationale shows whose link asks again
 * (and, once both are granted, goes on and takes the rationale away) or, when the system won't ask
 * again, opens the settings dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionCallbackTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    /**
     * Counts calls to the start callback. The tests expect 0 until both permissions are granted
     * and the link is clicked, then exactly 1.
     */
    private int started;
    private final PermissionCallback callback = new PermissionCallback(
            new PermissionState(activity, activity, new ViewContainer(container)), new Callback() {
                @Override
                public void invoke() {
                    started++;
                }
            });

    /**
     * Only the camera entry varies and the microphone is always granted, so each result's outcome
     * rests on the camera status alone.
     */
    private static Map<String, PermissionStatus> camera(PermissionStatus status) {
        Map<String, PermissionStatus> result = new HashMap<>();
        result.put(Manifest.permission.CAMERA, status);
        result.put(Manifest.permission.RECORD_AUDIO, PermissionStatus.GRANTED);
        return result;
    }

    @Test
    public void deniedShowsRationaleWhoseLinkAsksAgain() {
        callback.onPermissionsResult(camera(PermissionStatus.DENIED));
        assertEquals(1, container.getChildCount());
        assertEquals(0, started);
        // The grant goes through the application shadow before the click, so the link's fresh
        // check finds both permissions: it starts once and removes the rationale, leaving 0
        // children.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        callback.state.rationaleView.linkView.performClick();
        assertEquals(1, started);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void neverAskAgainOpensSettingsDialog() {
        callback.onPermissionsResult(camera(PermissionStatus.DENIED));
        // A DENIED result puts the rationale up, then DONT_ASK_AGAIN arrives. The child count
        // staying at 1 shows the rationale is not added a second time; only the click after it
        // opens a dialog.
        callback.onPermissionsResult(camera(PermissionStatus.DENIED_DONT_ASK_AGAIN));
        assertEquals(1, container.getChildCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        callback.state.rationaleView.linkView.performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, started);
    }
}
