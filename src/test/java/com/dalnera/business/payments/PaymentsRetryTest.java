/*
 * A single Robolectric test opens PaymentsWebViewActivity for a logged-in account and drives its
 * WebView through Robolectric's shadow. It checks the try-again view's visibility at each step.
 * The steps are a faked host-lookup error, a tap on try again, and the page starting through the
 * activity's WebViewClient.
 */
package com.dalnera.business.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The payment settings page: opened for the signed-in account, it loads the payments page of the
 * web host in the app's locale; when loading fails the "try again" control shows, and tapping it
 * loads the same page again and hides once the page starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsRetryTest {
    @Test
    public void failedPageIsLoadedAgainFromTryAgain() {
        // The context holder, session provider and login for 318 are set up before the activity is
        // built, so the activity's session can be asserted to be that user.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        User user = new User();
        user.userId = user.pk = "318";
        UserSessionManager.instance.login(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentsWebViewActivity.class)
                .putExtra(PaymentsWebViewActivity.EXTRA_USER_ID, "318");
        PaymentsWebViewActivity activity = Robolectric.buildActivity(PaymentsWebViewActivity.class, intent).setup().get();
        assertEquals("318", activity.session.userId);

        // The content root's first child is a frame holding the WebView at index 0 and try again
        // at index 1; reordering that layout breaks these casts.
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup frame = (ViewGroup) root.getChildAt(0);
        WebView webView = (WebView) frame.getChildAt(0);
        View tryAgain = frame.getChildAt(1);
        ShadowWebView shadow = shadowOf(webView);
        String page = shadow.getLastLoadedUrl();
        // The loaded URL carries the configuration's locale as its locale parameter.
        assertTrue(page, page.contains("/payments/settings/?locale="
                + activity.getResources().getConfiguration().locale));
        assertEquals(View.GONE, tryAgain.getVisibility());

        WebViewClient client = shadow.getWebViewClient();
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", page);
        assertEquals(View.VISIBLE, tryAgain.getVisibility());
        // Loading about:blank first means the next check passes only if the tap loads the failed
        // page again.
        webView.loadUrl("about:blank");
        tryAgain.performClick();
        assertEquals(page, shadow.getLastLoadedUrl());
        // Starting the page through the client must hide try again.
        client.onPageStarted(webView, page, null);
        assertEquals(View.GONE, tryAgain.getVisibility());
    }
}
