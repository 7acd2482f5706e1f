/*
 * Image listener that shows a blurred copy of the loaded bitmap using 0.15 and 25; BlurSettings
 * uses it for setting 2.
 */
package com.bririnix.direct.ui;

import android.graphics.Bitmap;

import com.dalnera.common.ui.blur.BlurUtil;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.imageview.ImageListener;

final class LightBlurRenderer implements ImageListener {
    @Override
    public final void render(IgImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(BlurUtil.blur(bitmap, 0.15f, 25));
    }
}
