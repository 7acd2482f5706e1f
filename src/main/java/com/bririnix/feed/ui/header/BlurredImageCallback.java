/*
 * Image-load callback that replaces a button's image with a blurred copy of the loaded bitmap. The
 * copy is dimmed by a color filter and drawn at half image alpha. A failed load leaves the button
 * unchanged.
 */
package com.bririnix.feed.ui.header;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

import com.gb.atnfas.R;
import com.dalnera.common.ui.blur.BlurUtil;
import com.dalnera.common.ui.widget.imageview.ImageLoadCallback;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

final class BlurredImageCallback implements ImageLoadCallback {
    final IgImageButton button;

    BlurredImageCallback(IgImageButton view) {
        this.button = view;
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        Bitmap blurred = BlurUtil.blur(bitmap, 0.1f, 6);
        this.button.setImageBitmap(blurred);
        this.button.setColorFilter(this.button.getResources().getColor(R.color.black_20_transparent), PorterDuff.Mode.SRC_OVER);
        // 128 of the 0–255 image-alpha range draws the blurred image at about half opacity on top
        // of the dimming filter.
        this.button.setAlpha(128);
    }
}
