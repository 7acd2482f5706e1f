/*
 * Handles the API response to a thread link request: on success it opens the returned link URL in
 * the in-app browser, and on failure it posts a web-error toast to the UI thread.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.thread.json.ThreadResponse;
import com.bririnix.inappbrowser.c.InAppBrowserLauncher;
import com.bririnix.sponsored.CtaType;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;

final class InboxLinkRequestCallback extends ApiCallback
{
    final ThreadFragment fragment;

    InboxLinkRequestCallback(ThreadFragment threadFragment, UserSession userSession)
    {
        super(userSession);
        this.fragment = threadFragment;
    }

    @Override
    public void onFail(ApiError error)
    {
        // The toast is posted through runOnUiThread rather than shown directly; getActivity() must
        // be non-null here or this call throws.
        this.fragment.getActivity().runOnUiThread(new WebErrorToastRunnable(this));
    }

    @Override
    protected void onSuccess(final UserSession session, final Object o)
    {
        final ThreadResponse response = (ThreadResponse) o;
        final InAppBrowserLauncher launcher = new InAppBrowserLauncher(this.fragment.getActivity(), this.fragment.userSession, response.linkUrl, CtaType.DIRECT_LINK);
        // The launcher takes the user id from the callback's session but the referrer from the
        // fragment.
        launcher.config.userId = session.userId;
        launcher.config.referrer = this.fragment.referrer;
        launcher.launch();
    }
}
