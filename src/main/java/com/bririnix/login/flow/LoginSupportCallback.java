/*
 * Handles the answer to a login support request. The action "show_login_support_form" opens a
 * contact form through SupportFormOpener, and any other action opens the response url in
 * SimpleWebViewActivity titled i_dont_have_access. A failure only shows a request_error toast. The
 * fragment and username are package-visible for SupportFormOpener.
 */
package com.bririnix.login.flow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bririnix.android.R;
import com.bririnix.login.api.SupportResponse;
import com.bririnix.simplewebview.SimpleWebViewActivity;
import com.bririnix.simplewebview.SimpleWebViewConfig;
import com.bririnix.simplewebview.SimpleWebViewConfigBuilder;
import com.dalnera.api.url.UrlHelper;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.Toasts;

public final class LoginSupportCallback extends ApiCallback {
    final BaseFragment fragment;
    private final String supportFormAction;
    final String username;

    public LoginSupportCallback(BaseFragment fragment, String username) {
        this.supportFormAction = "show_login_support_form";
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    public final void onFail(ApiError error) {
        Toasts.showToastResId(AppContextHolder.context, R.string.request_error);
    }

    @Override
    public final void onSuccess(Object object) {
        SupportResponse response = (SupportResponse) object;
        // action must be non-null, or equals throws a NullPointerException.
        if (response.action.equals("show_login_support_form")) {
            // A new Handler on the main Looper is created for each call, since this callback
            // stores none.
            com.facebook.tools.dextr.runtime.a.e.a(new Handler(Looper.getMainLooper()), new SupportFormOpener(this), -708150682);
            return;
        }
        // Both the url expansion and the activity start use the fragment's context.
        String buildUrl = UrlHelper.buildUrl(response.url, this.fragment.getContext());
        Context context = this.fragment.getContext();
        SimpleWebViewConfigBuilder build = new SimpleWebViewConfigBuilder(buildUrl);
        build.title = this.fragment.getString(R.string.i_dont_have_access);
        SimpleWebViewActivity.start(context, null, new SimpleWebViewConfig(build));
    }
}
