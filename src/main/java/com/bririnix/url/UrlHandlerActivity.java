package com.bririnix.url;

import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.bririnix.url.matcher.UrlMatcher;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.service.session.UserSessionManager;

/**
 * Opens a deep link from outside the app ("ig://HOST?QUERY") in a screen of its own: the host's
 * handler puts its fragment here; a link that no handler here takes goes on to the main activity.
 */
public class UrlHandlerActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.layout_container_main);
        setContentView(container);
        if (savedInstanceState != null) {
            return;
        }
        Uri uri = getIntent().getData();
        String host = uri == null ? null : UrlMatcher.match(uri.toString());
        DeepLinkHandler handler = UrlHandlerHolder.instance == null ? null : UrlHandlerHolder.instance.getHandler(host);
        if (handler == null) {
            Bundle bundle = new Bundle();
            if (host != null) {
                bundle.putString("destination_id", host);
                bundle.putString("encoded_query", uri.getEncodedQuery() == null ? "" : uri.getEncodedQuery());
            }
            DeepLinkRouter.forwardDeepLink(this, bundle);
            return;
        }
        handler.handleDeepLink(handler.createArguments(uri.toString()), this, UserSessionManager.instance);
    }
}
