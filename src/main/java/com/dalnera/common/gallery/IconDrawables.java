package com.dalnera.common.gallery;

import android.graphics.Bitmap;

/**
 * A view that shows the thumbnail of a gallery medium. The thumbnail loader tells it which medium
 * it now stands for, asks whether it still shows that medium when a thumbnail arrives, and hands
 * it the bitmap.
 */
public interface IconDrawables {
    void onMediumBound(Medium medium);

    boolean matchesMedium(Medium medium);

    void setThumbnail(Medium medium, boolean fitCenter, Bitmap bitmap);
}
