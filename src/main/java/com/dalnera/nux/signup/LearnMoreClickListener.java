/*
 * Click handler that opens the contacts learn-more page in a simple web view screen titled with
 * the learn-more string, wrapped in a trace.
 */
package com.dalnera.nux.signup;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.simplewebview.SimpleWebViewActivity;
import com.bririnix.simplewebview.SimpleWebViewConfig;
import com.bririnix.simplewebview.SimpleWebViewConfigBuilder;
import com.dalnera.api.url.UrlHelper;
import com.dalnera.contacts.constants.ContactsConstants;

final class LearnMoreClickListener implements View.OnClickListener {
    final LoginController presenter;

    LearnMoreClickListener(LoginController loginController) {
        presenter = loginController;
    }

    @Override
    public final void onClick(View view) {
        // The returned id is passed to the closing call below, pairing the two trace markers.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -223144112);
        // The learn-more URL is built with the controller's context before it is handed to the web
        // view config.
        String url = UrlHelper.buildUrl(ContactsConstants.learnMoreUrl, presenter.getContext());
        Context context = presenter.getContext();
        // The builder takes the URL; its title is set next, and the finished config is built from
        // it.
        SimpleWebViewConfigBuilder simpleWebViewConfigBuilder = new SimpleWebViewConfigBuilder(url);
        simpleWebViewConfigBuilder.title = presenter.getString(R.string.learn_more);
        // The web view is started from the controller's context with null as the second argument.
        SimpleWebViewActivity.launch(context, null, new SimpleWebViewConfig(simpleWebViewConfigBuilder));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 261743226, traceId);
    }
}
