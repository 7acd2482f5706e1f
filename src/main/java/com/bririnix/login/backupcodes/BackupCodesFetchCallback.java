/*
 * Callback for a backup-codes fetch that keeps the fragment's loading flag and action bar in step
 * with the request. On success it stores the returned codes in the fragment's arguments and
 * rebuilds the list items. On failure it turns off the action bar spinner and shows an API error
 * dialog.
 */
package com.bririnix.login.backupcodes;

import android.content.Context;
import android.os.Bundle;

import com.bririnix.login.api.BackupCodesResponse;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.dialogs.DialogHelper;

/**
 * Add fetched codes to the fragment.
 */
final class BackupCodesFetchCallback extends ApiCallback {
    /**
     * Fragment whose loading flag, arguments bundle and list items this callback updates.
     */
    final BackupCodesFragment fragment;

    BackupCodesFetchCallback(BackupCodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFail(ApiError apiError) {
        ((ActionBarActivity)fragment.getActivity()).getActionBarService().setIsLoading(false);
        Context context = fragment.getContext();
        Bundle arguments = fragment.getArguments();
        // When the fragment has no arguments bundle, the user id is passed as null rather than
        // reading from a missing bundle.
        DialogHelper.showApiError(context, arguments == null ? null : arguments.getString("AuthHelper.USER_ID"), apiError);
    }

    @Override
    public final void onFinish() {
       // The flag is changed before refresh so the action bar redraws against the new state;
       // onStart does the same with true.
       fragment.loading = false;
        ((ActionBarActivity)fragment.getActivity()).getActionBarService().refresh();
    }

    @Override
    public final void onStart() {
        fragment.loading = true;
        ((ActionBarActivity)fragment.getActivity()).getActionBarService().refresh();
    }

    @Override
    public final void onSuccess(Object result) {
        BackupCodesResponse response = (BackupCodesResponse)result;
        // The codes are stored under "backup_codes_key" before the items are rebuilt from the
        // fragment, so the rebuild sees this response's codes.
        fragment.getArguments().putStringArrayList("backup_codes_key", response.backupCodes);
        fragment.setItems(BackupCodesFragment.buildItems(fragment));
    }
}
