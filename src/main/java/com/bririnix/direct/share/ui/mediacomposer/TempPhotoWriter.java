/*
 * Writes the bitmap to a temporary JPEG with a direct_temp_photo prefix in the temp media
 * directory, passing rotation and mirror to the saver. It then posts SendGalleryPhotoTask to the
 * composer view so the send runs on the UI thread.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.graphics.Bitmap;

import com.dalnera.util.gallery.MediaNaming;
import com.dalnera.util.media.MediaItemInfo;
import com.dalnera.util.file.TempFileUtil;

final class TempPhotoWriter implements Runnable {
    final DirectMediaComposerView composerView;
    final Bitmap bitmap;
    final int rotation;
    final boolean mirror;

    TempPhotoWriter(final DirectMediaComposerView composerView, final Bitmap bitmap, final int rotation, final boolean mirror) {
        this.composerView = composerView;
        this.bitmap = bitmap;
        this.rotation = rotation;
        this.mirror = mirror;
    }

    @Override
    public final void run() {
        MediaItemInfo savedFile = TempFileUtil.saveBitmap(MediaNaming.getTempDirectory(), TempFileUtil.buildFileName("direct_temp_photo", ".jpg"), this.bitmap, this.rotation, this.mirror);
        this.composerView.post(new SendGalleryPhotoTask(this, savedFile));
    }
}
