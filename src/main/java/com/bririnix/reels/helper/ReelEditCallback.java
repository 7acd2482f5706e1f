package com.bririnix.reels.helper;

import android.content.DialogInterface;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.api.EditMediaResponse;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.ui.dialog.ProgressDialogFragment;
import com.dalnera.ui.dialog.ProgressDialogHelper;

/**
 * Follows a story item's edit (its business partner tag): a progress dialog while it runs; on
 * success the item takes the partner tags the server sends back and the viewer shows the change;
 * a failure says so. The dialog's dismiss listener runs when it is over, whatever the outcome.
 */
public final class ReelEditCallback extends ApiCallback<EditMediaResponse> {
    final ReelEditRequest request;
    final DialogInterface.OnDismissListener dismissListener;
    final ReelViewerFragment viewerFragment;

    public ReelEditCallback(ReelEditRequest request, DialogInterface.OnDismissListener dismissListener,
            ReelViewerFragment viewerFragment) {
        this.request = request;
        this.dismissListener = dismissListener;
        this.viewerFragment = viewerFragment;
    }

    @Override
    public void onStart() {
        ProgressDialogFragment.newInstance().show(this.request.fragmentManager, "progressDialog");
    }

    @Override
    public void onSuccess(EditMediaResponse response) {
        if (response != null && response.media != null) {
            this.request.reelItem.sponsorTags = response.media.sponsorTags;
        }
        if (this.viewerFragment != null && this.viewerFragment.isAdded()) {
            ReelViewerFragment.refresh(this.viewerFragment);
        }
    }

    @Override
    public void onFail(ApiError<EditMediaResponse> error) {
        Toast.makeText(this.request.activity, R.string.unknown_error_occured, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        ProgressDialogHelper.dismiss(this.request.fragmentManager);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(null);
        }
    }
}
