/*
 * Callback tied to a ThreadSettingsFragment. In the background it upserts the thread returned by
 * the server into DirectThreadStore. Then, on the main thread, it dismisses the fragment's
 * progress dialog and goes back. On failure it dismisses the dialog and shows a request error only
 * if the fragment is resumed.
 */
package com.bririnix.direct.inbox;

import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.fragment.thread.ThreadSettingsFragment;
import com.bririnix.direct.thread.json.ThreadResponse;

public final class ThreadRemoveCallback extends ApiCallback {
    final ThreadSettingsFragment fragment;

    public ThreadRemoveCallback(UserSession userSession, ThreadSettingsFragment fragment) {
        super(userSession);
        this.fragment = fragment;
    }

    @Override
    protected final void onSuccessInBackground(UserSession userSession, Object response) {
        DirectThreadStore.getInstance(userSession).upsertThreadFromUpdate(((ThreadResponse) response).thread);
    }

    @Override
    protected final void onSuccess(UserSession userSession, Object response) {
        super.onSuccess(userSession, (ThreadResponse) response);
        // A null fragment skips all UI work; the store update in the background has already
        // happened by this point.
        if (this.fragment != null) {
            ThreadSettingsFragment fragment = this.fragment;
            fragment.progressDialog.dismiss();
            fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public final void onFail(ApiError error) {
        if (this.fragment != null) {
            ThreadSettingsFragment fragment = this.fragment;
            fragment.progressDialog.dismiss();
            // The error shows only while the fragment is resumed, but the dialog is dismissed in
            // either case.
            if (fragment.isResumed()) {
                DirectAnalytics.showRequestError(fragment.getContext(), error.response != null);
            }
        }
    }
}
