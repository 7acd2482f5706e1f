package com.bririnix.login.backupcodes;

import android.support.v4.app.Fragment;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.Toasts;
import com.dalnera.util.dialogs.DialogHelper;

/**
 * A recovery request's callback bound to its screen: the server's message is shown as a toast
 * when the request succeeds, its error as a dialog when it fails, while the screen is attached.
 */
public class FragmentCallback extends ApiCallback {
    protected final Fragment fragment;

    public FragmentCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        if (this.fragment.isAdded() && response instanceof ActivityFeedResponse) {
            String message = ((ActivityFeedResponse) response).getMessage();
            if (message != null) {
                Toasts.showToastText(this.fragment.getContext(), message);
            }
        }
    }

    @Override
    public void onFail(ApiError error) {
        if (this.fragment.isAdded()) {
            DialogHelper.showApiError(this.fragment.getContext(), null, error);
        }
    }
}
