/*
 * Builds a launch intent that carries the user id and the config as a bundle. On create, it
 * rebuilds the config, sets the screen's title and loads the page into a WebView that fills the
 * screen. Only in checkpoint mode does the page address get the config's extras as query
 * parameters. Back first goes back through the WebView's history, and closes the screen only when
 * the config is dismissable.
 */
package com.bririnix.simplewebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * A screen that shows one web page of the service (help, report forms, security checkpoints) in
 * a WebView, for the given account. A page that may not be dismissed ignores Back; a checkpoint
 * page is opened with its extra fields as query parameters.
 */
public class SimpleWebViewActivity extends Activity {
    static final String EXTRA_CONFIG = "SimpleWebViewActivity.config";
    static final String EXTRA_USER_ID = "AuthHelper.USER_ID";

    private SimpleWebViewConfig config;
    private WebView webView;

    public static Intent createIntent(Context context, String userId, SimpleWebViewConfig config) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_CONFIG, config.toBundle());
        // Android needs a new task when an activity is started from a context that is not an
        // activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, String userId, SimpleWebViewConfig config) {
        context.startActivity(createIntent(context, userId, config));
    }

    public static void launch(Context context, String userId, SimpleWebViewConfig config) {
        start(context, userId, config);
    }

    public static void open(Context context, String userId, SimpleWebViewConfig config) {
        start(context, userId, config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(EXTRA_CONFIG);
        // A missing config bundle is read as an empty one, so the url is null (nothing loads) and
        // dismissable falls back to true.
        this.config = SimpleWebViewConfig.fromBundle(bundle != null ? bundle : new Bundle());
        if (this.config.title != null) {
            setTitle(this.config.title);
        }
        this.webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        this.webView.setWebViewClient(new WebViewClient());
        setContentView(this.webView);
        if (this.config.url != null) {
            this.webView.loadUrl(buildUrl(this.config));
        }
    }

    /**
     * SimpleWebViewFragment uses this too. For example, url u with extras {a=1} in checkpoint mode
     * gives u?a=1, while outside checkpoint mode the extras are ignored and u comes back
     * unchanged.
     */
    static String buildUrl(SimpleWebViewConfig config) {
        if (!config.checkpointMode || config.extras == null || config.extras.isEmpty()) {
            return config.url;
        }
        // appendQueryParameter encodes each key and value and adds it after any query u already
        // has; the order follows HashMap iteration.
        Uri.Builder builder = Uri.parse(config.url).buildUpon();
        for (Map.Entry<String, String> extra : config.extras.entrySet()) {
            builder.appendQueryParameter(extra.getKey(), extra.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public void onBackPressed() {
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else if (this.config == null || this.config.dismissable) {
            super.onBackPressed();
        }
    }
}
