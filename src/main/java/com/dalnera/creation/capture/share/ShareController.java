package com.dalnera.creation.capture.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalnera.creation.activity.MediaCaptureActivity;

/**
 * Shares a saved story photo or video as a post: the app's creation screen opens on the file, in
 * its editor. source says where the share started (kept on the intent for the receiving screen);
 * mediaId is the shared media's id; startNew opens the screen as a new task.
 */
public class ShareController {
    static final String EXTRA_SOURCE = "ShareController.source";
    static final String EXTRA_MEDIA_ID = "ShareController.media_id";

    final Activity activity;

    public ShareController(Activity activity) {
        this.activity = activity;
    }

    public final void shareVideo(Uri uri, int source, boolean startNew, String mediaId) {
        this.activity.startActivity(capture(uri, "video/*", source, startNew, mediaId));
    }

    /** requestCode is the code the creation screen's result comes back under. */
    public final void sharePhoto(Uri uri, int source, int requestCode, boolean startNew, String mediaId) {
        this.activity.startActivityForResult(capture(uri, "image/*", source, startNew, mediaId), requestCode);
    }

    Intent capture(Uri uri, String type, int source, boolean startNew, String mediaId) {
        Intent capture = new Intent(this.activity, MediaCaptureActivity.class);
        capture.setDataAndType(uri, type);
        capture.putExtra(EXTRA_SOURCE, source);
        capture.putExtra(EXTRA_MEDIA_ID, mediaId);
        if (startNew) {
            capture.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return capture;
    }
}
