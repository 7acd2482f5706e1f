/*
 * Reports the result of the save-to-archive request. Success marks the reel's owner as archived
 * and shows a toast, failure shows an error toast, and onFinish posts a ShowDialogRunnable to hide
 * the progress dialog the click listener opened.
 */
package com.bririnix.reels.dialog;

import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class SaveToArchiveCallback extends ApiCallback {
    final ReelSettingsClickListener clickListener;

    SaveToArchiveCallback(ReelSettingsClickListener reelSettingsClickListener) {
        super();
        this.clickListener = reelSettingsClickListener;
    }

    @Override
    public final void onFail(ApiError apiError) {
        Toast.makeText(this.clickListener.settings.activity, R.string.unknown_error_occured, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        // The runnable only needs the settings context, for its fragment manager.
        ReelSettingsContext reelSettingsContext = this.clickListener.settings;
        BackgroundExecutor.post(new ShowDialogRunnable(reelSettingsContext));
    }

    @Override
    public final void onSuccess(Object result) {
        // Only the local model changes here. No other state is refreshed by this callback.
        this.clickListener.settings.reel.owner.archived = true;
        Toast.makeText(this.clickListener.settings.activity, R.string.saved_to_archive, Toast.LENGTH_SHORT).show();
    }
}
