package com.bririnix.reels.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bririnix.direct.fragment.sharesheet.DirectReshareSheetFragment;

import java.io.File;

/**
 * Runs once MediaStickerBackgroundTask has written the story background: the reshare sheet may
 * dismiss again, and the background opens in the story camera the way a shared photo does (the
 * main activity forwards it to the camera under the share activity's extra).
 */
final class IconDrawables implements Runnable {
    final MediaStickerBackgroundTask task;
    final File backgroundFile;

    IconDrawables(MediaStickerBackgroundTask task, File backgroundFile) {
        this.task = task;
        this.backgroundFile = backgroundFile;
    }

    @Override
    public final void run() {
        DirectReshareSheetFragment.clearPendingDismiss(task.params.directState.sheet);
        Activity activity = task.params.activity;
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(backgroundFile));
        Intent intent = new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("ShareHandlerActivity.EXTRA_SHARE_INTENT", share);
        activity.startActivity(intent);
    }
}
