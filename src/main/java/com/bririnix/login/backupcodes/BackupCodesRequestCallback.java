/*
 * Callback for a backup-codes request made from a LoginHelper. It sets the helper's loading flag
 * while the request runs. It passes a successful response to LoginHelper.handleResponse and, on
 * failure, queues a network error message after the base failure handling.
 */
package com.bririnix.login.backupcodes;

import android.content.Context;

import com.bririnix.login.api.BackupCodesResponse;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.util.dialogs.ShowNetworkErrorRunnable;

/**
 * Tracks the request's loading state and passes the response on to the fragment.
 */
final class BackupCodesRequestCallback extends ApiCallback {
    final LoginHelper fragment;

    public BackupCodesRequestCallback(LoginHelper fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFail(ApiError apiError) {
        // The base class handles the error first; the network error runnable is then handed to
        // BackgroundExecutor.
        super.onFail(apiError);
        Context context = fragment.getContext();
        BackgroundExecutor.execute(new ShowNetworkErrorRunnable(context));
    }

    @Override
    public final void onFinish() {
        fragment.loading = false;
        ((ActionBarActivity)fragment.getActivity()).getActionBarService().refresh();
    }

    @Override
    public final void onStart() {
        // Only the flag is set here; the action bar is refreshed in onFinish, after the flag is
        // cleared.
        fragment.loading = true;
    }

    @Override
    public final void onSuccess(Object result) {
        BackupCodesResponse response = (BackupCodesResponse)result;
        LoginHelper.handleResponse(fragment, response);
    }
}
