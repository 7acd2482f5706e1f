package com.dalnera.creation.capture.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalnera.creation.activity.MediaCaptureActivity;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.user.account.User;

/**
 * Takes a photo or video that another app handed back (the gallery's pick for the main feed's
 * camera button) into the creation flow: the host's creation session gets the media, and the
 * creation screens open on it for the user.
 */
public final class CaptureHelper {
    private final Context context;
    private final CreationHost host;
    private final User user;

    public CaptureHelper(Context context, CreationHost host, User user) {
        this.context = context;
        this.host = host;
        this.user = user;
    }

    /**
     * The media at uri, picked for the given request code; a video when isVideo is set or the
     * mime type (may be null) says so. A null uri (nothing picked) does nothing.
     */
    public void handleMediaResult(Uri uri, int requestCode, boolean isVideo, String mimeType) {
        if (uri == null) {
            return;
        }
        boolean video = isVideo || (mimeType != null && mimeType.startsWith("video/"));
        String path = uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        CreationSession session = this.host.getCreationSession();
        if (session != null) {
            session.reset();
            session.setMediaPath(path, video);
        }
        Intent intent = new Intent(this.context, MediaCaptureActivity.class);
        intent.setData(uri);
        if (this.user != null) {
            intent.putExtra(MediaCaptureActivity.EXTRA_USER_ID, this.user.id);
        }
        if (!(this.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.context.startActivity(intent);
    }
}
