/*
 * Exercises AppInstallLauncher's install-then-share path from a fragment inside a bare
 * FragmentActivity. The first call starts a store intent; a package-added broadcast is then
 * delivered through the main looper, and the launcher answers it with a send intent for the image.
 * A second broadcast for the same package starts nothing.
 */
package com.dalnera.share.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sharing to the layout app when it is missing opens its store page, then hands the image to the
 * app once that package is installed; the wait ends at the first install of any package.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInstallLauncherTest {
    @Test
    public void installsThenHandsTheImageOver() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // The launcher is built from a fragment, so one is added with commitNow and is attached
        // before it is used.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "share").commitNow();
        Uri image = Uri.parse("content://media/1");

        // The last argument comes back as the referrer parameter of the store URL.
        new AppInstallLauncher(fragment).openOrInstallApp(1, image, "share_sheet");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.bririnix.layout&referrer=share_sheet", store.getDataString());

        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.bririnix.layout")));
        // Broadcast delivery is queued on the main looper, so it must be idled before the send
        // intent can be read.
        ShadowLooper.idleMainLooper();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.bririnix.layout", send.getPackage());
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The same install reported again must start no further activity.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.bririnix.layout")));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
