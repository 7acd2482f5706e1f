/*
 * Builds, in call, a send intent for the capture's rendered video or photo, restricted to one
 * messaging app's package; onSuccess starts that intent from the fragment, and onFail shows a
 * generic error toast. Before the intent is built, the rendered file is copied to a fixed name
 * under the cache's images folder, so each share overwrites the previous copy.
 */
package com.dalnera.creation.capture.quickcapture.filter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.provider.FileProviderConfig;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.common.util.FileUtil;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.util.Toasts;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Shares a story capture to WhatsApp: the rendered video or photo is copied where the app's
 * FileProvider serves it, then WhatsApp's share screen opens with it.
 */
public class ShareToWhatsAppTask extends BackgroundCallable<Intent> {
    static final String WHATSAPP_PACKAGE = "com.whatsapp";

    private final Fragment fragment;
    private final PendingMedia media;
    private final Context context;

    public ShareToWhatsAppTask(Fragment fragment, PendingMedia media) {
        this.fragment = fragment;
        this.media = media;
        // The application context is used for the cache folder, the provider lookup and toasts, so
        // it stays usable after the fragment is detached.
        this.context = fragment.getContext().getApplicationContext();
    }

    @Override
    public Intent call() throws IOException {
        boolean video = this.media.mediaType == MediaType.VIDEO;
        String path = video ? this.media.videoFilePath : this.media.imageFilePath;
        // A null path or a file that is not there throws, so the task ends in onFail instead of
        // building an intent.
        if (path == null || !new File(path).exists()) {
            throw new IOException("No rendered file to share: " + path);
        }
        File dir = new File(this.context.getCacheDir(), "images");
        dir.mkdirs();
        File shared = new File(dir, video ? "whatsapp_share.mp4" : "whatsapp_share.jpg");
        // If the file disappears between the check and this open, FileInputStream throws
        // FileNotFoundException, which is also an IOException.
        if (!FileUtil.copyToFile(new FileInputStream(path), shared)) {
            throw new IOException("Could not copy " + path);
        }
        // getUriForFile throws IllegalArgumentException if the provider with this authority does
        // not serve the cache's images folder.
        Uri uri = FileProvider.getUriForFile(this.context, FileProviderConfig.authority, shared);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WHATSAPP_PACKAGE);
        intent.setType(video ? "video/mp4" : "image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    @Override
    public void onSuccess(Intent intent) {
        // If the fragment has been detached by the time the copy finishes, the intent is dropped
        // without a message.
        if (!this.fragment.isAdded()) {
            return;
        }
        try {
            this.fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toasts.showToastResId(this.context, R.string.whatsapp_not_installed);
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        Toasts.showToastResId(this.context, R.string.error_msg);
    }
}
