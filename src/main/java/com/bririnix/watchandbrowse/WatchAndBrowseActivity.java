package com.bririnix.watchandbrowse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.facebook.browser.lite.ae;

/**
 * Shows an ad's link page in a browser pane under a header with the link and a call-to-action
 * button. A failed page load shows the error with a retry button in place of the pane.
 */
public class WatchAndBrowseActivity extends Activity {
    /** The page to show. */
    public static final String EXTRA_URL = "watch_and_browse_url";
    /** The call-to-action label; the button is hidden without one. */
    public static final String EXTRA_CTA_TEXT = "watch_and_browse_cta_text";

    /** State of r$0: the page (re)loads. Other values are the browser's error codes. */
    private static final int STATE_LOADING = 1;
    /** Source of access$2200: the header link, opened in the pane. */
    private static final int SOURCE_HEADER = 1;

    private WebView webView;
    private View errorView;
    private TextView errorText;
    private String url;
    private final ae errorListener = new WatchAndBrowseErrorListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.url = getIntent().getStringExtra(EXTRA_URL);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(this);
        TextView link = new TextView(this);
        link.setText(this.url != null ? Uri.parse(this.url).getHost() : null);
        link.setOnClickListener(new BrowseOpenClickListener(this, this.url));
        header.addView(link, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        String ctaText = getIntent().getStringExtra(EXTRA_CTA_TEXT);
        if (!TextUtils.isEmpty(ctaText)) {
            Button cta = new Button(this);
            cta.setText(ctaText);
            cta.setOnClickListener(new BrowseActionClickListener(this, this.url));
            header.addView(cta);
        }
        root.addView(header);

        LinearLayout error = new LinearLayout(this);
        error.setOrientation(LinearLayout.VERTICAL);
        this.errorText = new TextView(this);
        error.addView(this.errorText);
        Button retry = new Button(this);
        retry.setText(R.string.try_again);
        retry.setOnClickListener(new BrowseRetryClickListener(this));
        error.addView(retry);
        error.setVisibility(View.GONE);
        this.errorView = error;
        root.addView(error);

        this.webView = new WebView(this);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webError) {
                if (request.isForMainFrame()) {
                    errorListener.a(webError.getErrorCode(), String.valueOf(webError.getDescription()));
                }
            }
        });
        root.addView(this.webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        r$0(this, STATE_LOADING, null);
    }

    @Override
    protected void onDestroy() {
        this.webView.destroy();
        super.onDestroy();
    }

    /**
     * Opens url: from the header (SOURCE_HEADER) in the pane, from the call to action in the
     * system's browser.
     */
    static void access$2200(WatchAndBrowseActivity activity, String url, int source) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (source == SOURCE_HEADER) {
            activity.url = url;
            r$0(activity, STATE_LOADING, null);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Sets the pane's state: STATE_LOADING (re)loads the page; any other value is a load error,
     * shown with its description (or a network error text) and a retry button.
     */
    static void r$0(WatchAndBrowseActivity activity, int state, String description) {
        if (state == STATE_LOADING) {
            activity.errorView.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
            if (activity.url != null) {
                activity.webView.loadUrl(activity.url);
            }
        } else {
            activity.webView.stopLoading();
            activity.webView.setVisibility(View.GONE);
            activity.errorText.setText(TextUtils.isEmpty(description) ? activity.getString(R.string.network_error) : description);
            activity.errorView.setVisibility(View.VISIBLE);
        }
    }
}
