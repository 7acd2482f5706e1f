package com.dalnera.common.ui.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.image.loader.ImageRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

/**
 * A hidden image view that loads images ahead of need, one at a time, so that they are in the
 * image cache when shown. Loads wait while the view is disabled (the list scrolls) and go on at
 * {@link #resumeLoading()}; {@link #release()} drops what is waiting.
 */
public class PreloadImageView extends ImageView implements ImageLoadListener {
    private final ArrayDeque<String> pending = new ArrayDeque<>();
    private ImageRequest current;

    public PreloadImageView(Context context) {
        super(context);
    }

    /** Queues the image at url, unless it is queued or loading already. */
    public void preload(String url) {
        if (url == null || pending.contains(url) || (current != null && url.equals(current.url))) {
            return;
        }
        pending.add(url);
        resumeLoading();
    }

    /** Starts the next queued load, if enabled and none is running. */
    public void resumeLoading() {
        if (!isEnabled() || current != null || pending.isEmpty()) {
            return;
        }
        ImageRequest request = new ImageRequest(pending.poll());
        request.listener = new WeakReference<ImageLoadListener>(this);
        current = request;
        request.submit();
    }

    public void release() {
        pending.clear();
        if (current != null) {
            current.listener = null;
            current = null;
        }
        setImageDrawable(null);
    }

    @Override
    public void onLoaded(ImageRequest request, Bitmap bitmap) {
        if (request == current) {
            current = null;
            resumeLoading();
        }
    }

    @Override
    public void onComplete(ImageRequest request) {
        if (request == current) {
            current = null;
            resumeLoading();
        }
    }
}
