/*
 * Click handler that opens the learn-more page in an in-app web view, titled with the learn_more
 * string, for the signup fragment it holds.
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

final class LearnMoreClickListener2 implements View.OnClickListener {
    final UsernameSignUpFragment fragment;

    LearnMoreClickListener2(UsernameSignUpFragment usernameSignUpFragment) {
        this.fragment = usernameSignUpFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1871066340);
        // The base learn-more URL is passed through UrlHelper.buildUrl with the fragment's context
        // before it is loaded.
        String url = UrlHelper.buildUrl(ContactsConstants.learnMoreUrl, this.fragment.getContext());
        Context context = this.fragment.getContext();
        SimpleWebViewConfigBuilder builder = new SimpleWebViewConfigBuilder(url);
        // The title goes on the builder before SimpleWebViewConfig is constructed from it, so the
        // page opens with that heading.
        builder.title = this.fragment.getString(R.string.learn_more);
        SimpleWebViewActivity.start(context, null, new SimpleWebViewConfig(builder));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -314933188, traceId);
    }
}
