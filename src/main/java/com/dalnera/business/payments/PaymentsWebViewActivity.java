/*
 * Shows the payment settings page in a WebView and loads it through loadUrl with a URL built once
 * in onCreate. A full-size retry text lies over the WebView in the same FrameLayout. The
 * WebViewClient hides it whenever a page starts and shows it on a load error, so it covers the
 * page only after a failure. Back first steps through the WebView's history. finish hands a
 * SurveyLaunchRunnable to the main thread when a session was found.
 */
package com.dalnera.business.payments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.api.url.UrlHelper;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * The account's payment settings, a web page of the web host shown in a WebView. When the page
 * cannot load, a "try again" control loads it again; when the screen closes, the payments survey
 * may be offered on the screen below.
 */
public class PaymentsWebViewActivity extends FragmentActivity {
    public static final String EXTRA_USER_ID = "AuthHelper.USER_ID";
    public static final String EXTRA_ENTRY_POINT = "PaymentsWebViewActivity.ENTRY_POINT";
    static final String PAYMENTS_PATH = "/payments/settings/";

    /**
     * Read again in finish: when no session was found for the user id, nothing is posted after the
     * screen closes.
     */
    public UserSession session;
    private WebView webView;
    private TextView retryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = UserSessionManager.instance.getSession(getIntent().getStringExtra(EXTRA_USER_ID));
        // Made once and shared by the first load and the retry listener, so a retry loads the same
        // page as the first attempt.
        final String url = UrlHelper.buildUrl(UrlHelper.buildUrl(PAYMENTS_PATH), this);
        FrameLayout root = new FrameLayout(this);
        this.webView = new WebView(this);
        this.retryView = new TextView(this);
        this.retryView.setText(R.string.try_again);
        this.retryView.setGravity(Gravity.CENTER);
        // Starts hidden; only onReceivedError makes it visible.
        this.retryView.setVisibility(View.GONE);
        this.retryView.setOnClickListener(new WebViewLoadClickListener(this, this.webView, url));
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, android.graphics.Bitmap favicon) {
                retryView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                retryView.setVisibility(View.VISIBLE);
            }
        });
        root.addView(this.webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the WebView so it is drawn above it and, once visible, covers the whole
        // failed page.
        root.addView(this.retryView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        loadUrl(this.webView, url);
    }

    /** Loads the page into the view (also the retry of a page that failed). */
    static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // While the page has its own history, back goes to the previous page; only from the first
        // page does back close the screen.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        if (this.session != null) {
            // Posted instead of run at once, so it runs only after finish has returned.
            new Handler(Looper.getMainLooper()).post(new SurveyLaunchRunnable(this));
        }
    }
}
