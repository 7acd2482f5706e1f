package com.dalnera.common.ui.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalnera.common.image.loader.ImageRequest;

import java.lang.ref.WeakReference;

/**
 * An ImageView that shows the image at a URL, loaded through the image cache. While it loads, the
 * placeholder shows; the listeners hear the outcome. A new URL drops the load of the one before.
 */
public class IgImageView extends ImageView {
    /** Makes each view keep the bitmap it shows, besides its drawable. */
    public static boolean keepBitmapReference;

    /** The URL shown or loading; null when cleared. */
    public String imageUrl;
    /** Where the shown image came from (its URL). */
    public String imageSource;
    /** The key of the shown image in the image cache. */
    public String imageKey;
    /** Named in the image cache's reports of failed loads. */
    public String moduleName;
    public String analyticsModuleName;
    public String loadTag;
    public Drawable placeholderDrawable;
    public ImageListener loadListener;
    public ImageListener imageListener;
    public ImageLoadListener extraLoadListener;
    public ImageLoadCallback previewCallback;
    public ImageBitmapListener bitmapListener;
    private Bitmap bitmap;
    private ImageRequest request;
    /** The URL whose image was last loaded and shown. */
    private String loadedUrl;
    /** Held here: the request holds its listener only weakly. */
    private final com.dalnera.common.image.loader.ImageLoadListener requestListener =
            new com.dalnera.common.image.loader.ImageLoadListener() {
                @Override
                public void onLoaded(ImageRequest loaded, Bitmap bitmap) {
                    if (loaded == IgImageView.this.request) {
                        IgImageView.this.request = null;
                        IgImageView.this.loadedUrl = IgImageView.this.imageUrl;
                        onBitmapLoaded(bitmap);
                    }
                }

                @Override
                public void onFailed(ImageRequest failed) {
                    if (failed == IgImageView.this.request) {
                        IgImageView.this.request = null;
                        onBitmapFailed();
                    }
                }
            };

    public IgImageView(Context context) {
        super(context);
    }

    public IgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the placeholder, then the image at url once loaded. */
    public void setUrl(String url) {
        load(url, true);
    }

    /** Loads the image at url and keeps what is shown until it arrives. */
    public void setUrlWithoutPlaceholder(String url) {
        load(url, false);
    }

    private void load(String url, boolean placeholder) {
        if (url == null) {
            clearImage();
            return;
        }
        if (url.equals(this.imageUrl) && (this.request != null || url.equals(this.loadedUrl) && getDrawable() != null && getDrawable() != this.placeholderDrawable)) {
            return;
        }
        cancel();
        this.imageUrl = url;
        this.imageSource = url;
        this.imageKey = url;
        if (placeholder) {
            showPlaceholder();
        }
        ImageRequest request = new ImageRequest(url);
        request.moduleName = this.moduleName != null ? this.moduleName : this.analyticsModuleName;
        request.tag = this.loadTag;
        request.listener = new WeakReference<>(this.requestListener);
        this.request = request;
        request.submit();
    }

    private void cancel() {
        if (this.request != null) {
            this.request.listener = null;
            this.request = null;
        }
    }

    void onBitmapLoaded(Bitmap bitmap) {
        setImageBitmap(bitmap);
        if (keepBitmapReference) {
            this.bitmap = bitmap;
        }
        if (this.bitmapListener != null) {
            this.bitmapListener.applyAverageColor(bitmap);
        }
        if (this.loadListener != null) {
            this.loadListener.onImageLoaded(this, bitmap);
        }
        if (this.imageListener != null) {
            this.imageListener.onImageLoaded(this, bitmap);
        }
        if (this.extraLoadListener != null) {
            this.extraLoadListener.onLoaded(bitmap);
        }
        if (this.previewCallback != null) {
            this.previewCallback.onLoaded(bitmap);
        }
    }

    void onBitmapFailed() {
        if (this.loadListener != null) {
            this.loadListener.onImageFailed(this);
        }
        if (this.imageListener != null) {
            this.imageListener.onImageFailed(this);
        }
        if (this.extraLoadListener != null) {
            this.extraLoadListener.onLoadFailed();
        }
        if (this.previewCallback != null) {
            this.previewCallback.onLoadFailed();
        }
    }

    /** The bitmap kept when keepBitmapReference is set; else null. */
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /** Whether an image (not the placeholder) is shown. */
    public boolean hasImage() {
        Drawable drawable = getDrawable();
        return drawable != null && drawable != this.placeholderDrawable;
    }

    /** The same as hasImage: the requested image has loaded and is shown. */
    public boolean isLoaded() {
        return hasImage();
    }

    public boolean isImageLoaded() {
        return hasImage();
    }

    public void setPlaceHolderColor(int color) {
        this.placeholderDrawable = new ColorDrawable(color);
    }

    /** Shows the placeholder (nothing, without one) in place of the image. */
    public void showPlaceholder() {
        setImageDrawable(this.placeholderDrawable);
    }

    /** Drops the image and any load under way. */
    public void clearImage() {
        cancel();
        this.imageUrl = null;
        this.loadedUrl = null;
        this.imageKey = null;
        this.bitmap = null;
        setImageDrawable(null);
        if (this.bitmapListener != null) {
            this.bitmapListener.onImageCleared();
        }
    }

    public void clear() {
        clearImage();
    }
}
