package com.dalnera.creation.capture.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a saved story photo or video to other apps through the system share sheet. source says
 * where the share started (kept on the intent for the receiving screen of this app); mediaId is
 * the shared media's id; startNew opens the sheet as a new task.
 */
public class ShareController {
    static final String EXTRA_SOURCE = "ShareController.source";
    static final String EXTRA_MEDIA_ID = "ShareController.media_id";

    final Activity activity;

    public ShareController(Activity activity) {
        this.activity = activity;
    }

    public final void shareVideo(Uri uri, int source, boolean startNew, String mediaId) {
        this.activity.startActivity(chooser(uri, "video/*", source, startNew, mediaId));
    }

    /** requestCode is the code the chooser's result comes back under. */
    public final void sharePhoto(Uri uri, int source, int requestCode, boolean startNew, String mediaId) {
        this.activity.startActivityForResult(chooser(uri, "image/*", source, startNew, mediaId), requestCode);
    }

    static Intent chooser(Uri uri, String type, int source, boolean startNew, String mediaId) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(type);
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.putExtra(EXTRA_SOURCE, source);
        send.putExtra(EXTRA_MEDIA_ID, mediaId);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, null);
        if (startNew) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return chooser;
    }
}
