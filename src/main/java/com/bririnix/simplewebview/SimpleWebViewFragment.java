package com.bririnix.simplewebview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.fragment.BaseFragment;

/**
 * One web page of the service (help center, privacy policy, a report form, an ad's page) as a
 * screen of the tab that opens it, under its title, as SimpleWebViewActivity shows it on its own.
 * Without an address it tells that the service the screen belongs to is not available here.
 */
public class SimpleWebViewFragment extends BaseFragment implements ActionBarConfigurer {
    private SimpleWebViewConfig config;

    /** The page at the url under the title; a null url makes the "not available" screen. */
    public static SimpleWebViewFragment create(String url, String title) {
        SimpleWebViewConfigBuilder builder = new SimpleWebViewConfigBuilder(url);
        builder.title = title;
        Bundle arguments = new Bundle();
        arguments.putBundle(SimpleWebViewActivity.EXTRA_CONFIG, new SimpleWebViewConfig(builder).toBundle());
        SimpleWebViewFragment fragment = new SimpleWebViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getModuleName() {
        return "simple_web_view";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.config = SimpleWebViewConfig.fromBundle(getArguments().getBundle(SimpleWebViewActivity.EXTRA_CONFIG));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.config.url == null) {
            TextView text = new TextView(inflater.getContext());
            int padding = Math.round(16 * getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setText(getString(R.string.service_not_available, this.config.title));
            return text;
        }
        WebView webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(SimpleWebViewActivity.buildUrl(this.config));
        return webView;
    }

    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(this.config.title);
        actionBar.setBackButtonVisible(true);
    }
}
