package com.dalnera.deeplink.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.bririnix.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What a tapped megaphone or promotion link does: an "external url" that is one of the app's own
 * deep links (ig://...) opens the main screen on it, any other is left alone; a web site link is
 * viewed as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkHandlersTest {
    @Test
    public void appLinksOpenTheMainScreenAndSitesAreViewed() {
        Application app = RuntimeEnvironment.getApplication();
        Uri appLink = Uri.parse("ig://user?username=ada");
        new ExternalUrlHandler(app).handle(appLink);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(appLink, started.getData());

        new ExternalUrlHandler(app).handle(Uri.parse("https://example.test/promo"));
        new ExternalUrlHandler(app).handle(Uri.parse("ig:"));
        assertNull(shadowOf(app).getNextStartedActivity());

        Uri site = Uri.parse("https://example.test/help");
        new WebSiteHandler(app).handle(site);
        Intent viewed = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewed.getAction());
        assertEquals(site, viewed.getData());
        assertNull(viewed.getComponent());
    }
}
