/*
 * Completes the task that saves a reel item to the device. Both outcomes first dismiss the
 * progress dialog through ReelDialogHelper with the stored dismiss listener and then show a short
 * toast. On success it also passes the saved file to MediaFileHelper.scanMediaFile and chooses the
 * message by experiment and media type.
 */
package com.bririnix.reels.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.common.task.TaskCallback;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.util.media.MediaFileHelper;

import java.io.File;

final class SaveToCameraRollCallback extends TaskCallback {
    final FragmentManager activity;
    final Context context;
    final DialogInterface.OnDismissListener dismissListener;
    final ReelItem reelItem;

    SaveToCameraRollCallback(final FragmentManager activity, final DialogInterface.OnDismissListener dismissListener, final Context context, final ReelItem reelItem) {
        super();
        this.activity = activity;
        this.dismissListener = dismissListener;
        this.context = context;
        this.reelItem = reelItem;
    }

    @Override
    public final void onFail(final Exception ex) {
        ReelDialogHelper.dismissProgressDialog(this.activity, this.dismissListener);
        Toast.makeText(this.context, R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(final Object o) {
        // The task's result must be the saved File, or this cast throws.
        final File file = (File)o;
        ReelDialogHelper.dismissProgressDialog(this.activity, this.dismissListener);
        MediaFileHelper.scanMediaFile(this.context, file);
        // With the archive experiment on, the message is always saved_to_camera_roll; otherwise it
        // is video_saved or photo_saved, depending on whether the item is a video.
        Toast.makeText(this.context, AccessExperiments.storiesArchiveEnabled.getValue() ? R.string.saved_to_camera_roll : (this.reelItem.isVideo() ? R.string.video_saved : R.string.photo_saved), Toast.LENGTH_SHORT).show();
    }
}
