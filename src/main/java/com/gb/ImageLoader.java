package com.gb;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.image.loader.ImageRequest;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows the theme previews of a list: each image view gets the image at its URL through the app's
 * image cache, and a recycled view that was given another URL in the meantime keeps that one.
 */
public class ImageLoader {
    /** The listener that fills each view with its latest URL's image; kept here, as requests hold it weakly. */
    private final Map<ImageView, ViewFiller> fillers = new WeakHashMap<>();

    /** The context is not kept: the images come from the app-wide image cache. */
    public ImageLoader(Context context) {
    }

    public void DisplayImage(String url, ImageView imageView) {
        imageView.setImageDrawable(null);
        ViewFiller filler = new ViewFiller(imageView);
        this.fillers.put(imageView, filler);
        ImageRequest request = new ImageRequest(url);
        request.listener = new WeakReference<ImageLoadListener>(filler);
        request.submit();
    }

    /** Puts the loaded bitmap into its view unless the view was given another URL since. */
    private final class ViewFiller implements ImageLoadListener {
        private final WeakReference<ImageView> view;

        ViewFiller(ImageView view) {
            this.view = new WeakReference<>(view);
        }

        @Override
        public void onLoaded(ImageRequest request, Bitmap bitmap) {
            ImageView imageView = this.view.get();
            if (imageView != null && bitmap != null && ImageLoader.this.fillers.get(imageView) == this) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
