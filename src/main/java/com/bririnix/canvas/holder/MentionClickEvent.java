package com.bririnix.canvas.holder;

import android.graphics.Bitmap;

import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.feed.widget.BitmapCallback;

/**
 * The load listener of a canvas video block's thumbnail: once the image is shown, the canvas's
 * playback controller is asked to start the first visible video (its handler's message 0).
 */
public final class MentionClickEvent implements BitmapCallback {
    final TranslateAnimator canvas;

    public MentionClickEvent(TranslateAnimator canvas) {
        this.canvas = canvas;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        if (bitmap != null && canvas.playbackController != null) {
            canvas.playbackController.handler.sendEmptyMessage(0);
        }
    }
}
