package com.dalnera.ui.image;

import android.graphics.Bitmap;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.imageview.ImageListener;

/**
 * The plain image renderer: the view shows the loaded bitmap as it came, with no blur or crop.
 */
public class DefaultImageLoader implements ImageListener {
    @Override
    public void render(IgImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
