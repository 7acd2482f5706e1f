package com.dalnera.share.vkontakte;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The VK (VKontakte) login. VK sign-in is an outside service that is not rebuilt here: the screen
 * shows the OAuth page of the host the setting dalnera.vk.oauth_url names (by default a server on
 * this machine) and waits for its redirect, whose fragment carries access_token and user_id. The
 * token is stored (VkontakteTokenStore) and the screen ends with RESULT_OK; the fragment that
 * started it hears it under REQUEST_CODE.
 */
public final class VkontakteAuthActivity extends Activity {
    public static final int REQUEST_CODE = 5;
    public static final String OAUTH_URL_PROPERTY = "dalnera.vk.oauth_url";
    static final String DEFAULT_OAUTH_URL = "http://127.0.0.1:8088/vk/authorize";
    static final String REDIRECT_URL = "https://oauth.vk.com/blank.html";

    public static void start(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), VkontakteAuthActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleRedirect(url);
            }
        });
        setContentView(webView);
        Uri authorize = Uri.parse(System.getProperty(OAUTH_URL_PROPERTY, DEFAULT_OAUTH_URL)).buildUpon()
                .appendQueryParameter("redirect_uri", REDIRECT_URL)
                .appendQueryParameter("response_type", "token")
                .appendQueryParameter("scope", "friends").build();
        webView.loadUrl(authorize.toString());
    }

    /** Ends the login on the redirect: stored and OK with a token, cancelled without. */
    boolean handleRedirect(String url) {
        if (url == null || !url.startsWith(REDIRECT_URL)) {
            return false;
        }
        String fragment = Uri.parse(url).getEncodedFragment();
        Uri values = Uri.parse("?" + (fragment != null ? fragment : ""));
        String token = values.getQueryParameter("access_token");
        if (token != null) {
            VkontakteTokenStore.save(token, values.getQueryParameter("user_id"));
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
        return true;
    }
}
