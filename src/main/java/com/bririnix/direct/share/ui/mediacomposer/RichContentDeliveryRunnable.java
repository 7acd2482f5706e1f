/*
 * Delivers a bitmap imported from keyboard content to the composer's media preview, or shows a
 * failure toast when the import produced no bitmap.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.bririnix.android.R;

public final class RichContentDeliveryRunnable implements Runnable {
    final Bitmap bitmap;
    final ComposerRef composer;

    public RichContentDeliveryRunnable(Bitmap bitmap, ComposerRef composer) {
        this.bitmap = bitmap;
        this.composer = composer;
    }

    @Override
    public final void run() {
        if (this.bitmap == null) {
            ComposerRef composerRef = this.composer;
            new RuntimeException("Error importing rich content");
            Toast.makeText(composerRef.composer.context, R.string.failed_to_load_photo_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        ComposerRef composerRef = this.composer;
        Bitmap photoData = this.bitmap;
        // The bitmap is passed with 0 as the second argument and false as the refresh flag.
        composerRef.composer.mediaComposerController.view.showPreviewAsync(photoData, 0, false);
    }
}
