package com.bririnix.archive.grid2;

import android.content.Context;
import android.graphics.Bitmap;

import com.bririnix.android.R;
import com.bririnix.archive.manager.HighlightSelection;
import com.dalnera.common.bitmap.BitmapUtil;
import com.dalnera.common.ui.widget.imageview.ImageLoadListener;

/**
 * A callback for when the selected cover image has been loaded. This crops the image
 * to the selected crop area and shows it in the header.
 */
public final class CoverBitmapCallback implements ImageLoadListener {
    final Context context;
    final ProfileHeaderHolder header;

    public CoverBitmapCallback(Context context, ProfileHeaderHolder header) {
        this.context = context;
        this.header = header;
    }

    /**
     * A failed load leaves the avatar as it was.
     */
    @Override
    public void onLoadFailed() {
        // empty
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // Crops to the crop rect HighlightSelection holds when the load finishes, scaled to a
        // square of the thumbnail size, then shows it in the header avatar.
        int size = context.getResources().getDimensionPixelSize(R.dimen.cover_image_thumbnail_size);
        bitmap = BitmapUtil.cropAndScale(bitmap, size, size,
                HighlightSelection.getInstance().cropRect);
        header.avatar.setImageBitmap(bitmap);
    }
}
