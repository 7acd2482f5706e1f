/*
 * Completes the file task behind sharing a reel item. Both outcomes first dismiss the progress
 * dialog through ReelDialogHelper with the stored dismiss listener. A failure shows an error toast
 * on the host activity. Success turns the file into a file Uri and hands it to the ShareController
 * with the media id, as a video or a photo depending on the media type.
 */
package com.bririnix.reels.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.common.task.TaskCallback;
import com.dalnera.creation.capture.share.ShareController;
import com.dalnera.model.mediatype.MediaType;

import java.io.File;

final class ShareMediaCallback extends TaskCallback {
    final FragmentManager activity;
    final Activity hostActivity;
    final DialogInterface.OnDismissListener dismissListener;
    final ReelItem reelItem;
    final ShareController shareController;

    ShareMediaCallback(final FragmentManager activity, final DialogInterface.OnDismissListener dismissListener, final ReelItem reelItem, final ShareController shareController, final Activity hostActivity) {
        super();
        this.activity = activity;
        this.dismissListener = dismissListener;
        this.reelItem = reelItem;
        this.shareController = shareController;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onFail(final Exception ex) {
        ReelDialogHelper.dismissProgressDialog(this.activity, this.dismissListener);
        Toast.makeText(this.hostActivity, R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(final Object o) {
        // The task's result must be a File; Uri.fromFile turns its path into a file-scheme Uri.
        final File file = (File)o;
        ReelDialogHelper.dismissProgressDialog(this.activity, this.dismissListener);
        final Uri fromFile = Uri.fromFile(file);
        // Only MediaType.VIDEO goes to shareVideo, and every other media type goes to sharePhoto;
        // the numeric arguments are passed through unchanged.
        if (this.reelItem.media.mediaType == MediaType.VIDEO) {
            this.shareController.shareVideo(fromFile, 3, false, this.reelItem.media.id);
            return;
        }
        this.shareController.sharePhoto(fromFile, 3, 10004, false, this.reelItem.media.id);
    }
}
