package com.dalnera.util.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a report (flag) page of the server in a web view, titled with what is being reported.
 * The page files the report; closing the activity ends the flow.
 */
public class ReportWebViewActivity extends Activity {
    static final String EXTRA_TITLE = "ReportWebViewActivity.TITLE";
    static final String EXTRA_URL = "ReportWebViewActivity.URL";
    static final String EXTRA_FLOW_TYPE = "ReportWebViewActivity.FLOW_TYPE";

    public static Intent createIntent(Context context, String title, String url, ReportFlowType flowType) {
        return new Intent(context, ReportWebViewActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_FLOW_TYPE, flowType.name());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(EXTRA_TITLE));
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = intent.getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
