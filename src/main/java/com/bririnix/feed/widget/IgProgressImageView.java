package com.bririnix.feed.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bririnix.feed.prefetch.LoadState;
import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.network.request.AsyncRequestQueue;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.ui.loading.LoadResult;

import java.lang.ref.WeakReference;

/**
 * An image of a feed, story or message that shows how its load goes: a progress bar while it
 * loads, the small preview (or the mini preview that came with the media) until the full image
 * arrives, and a tap-to-retry state when it fails. The listener maps are keyed by a listener id
 * (R.id.listener_id_for_...), so each binder replaces only its own listener.
 */
public class IgProgressImageView extends FrameLayout {

    /** Hears whether the full image of the view loaded. */
    public interface LoadResultListener {
        void onLoadResult(IgProgressImageView view, LoadResult result);
    }

    /** The image view inside; the four names are the one view. */
    public final IgImageView imageView;
    public final IgImageView image;
    public final IgImageView igImageView;
    public final IgImageView innerImageView;

    /** Told the bitmap once the full image loads, or null when it fails. */
    public final SparseArray<BitmapCallback> bitmapCallbacks = new SparseArray<>();
    public final SparseArray<BitmapCallback> bitmapListeners = bitmapCallbacks;
    public final SparseArray<BitmapCallback> loadListeners = bitmapCallbacks;
    public final SparseArray<BitmapCallback> bindingListeners = bitmapCallbacks;
    public final SparseArray<BitmapCallback> listeners = bitmapCallbacks;
    public final SparseArray<BitmapCallback> imageLoadListeners = bitmapCallbacks;
    /** Told once the loaded image is shown (after the callbacks above), or null when it failed. */
    public final SparseArray<BitmapCallback> renderListeners = new SparseArray<>();
    /** Told the load's progress, 0 to 100. */
    public final SparseArray<ProgressCallback> progressListeners = new SparseArray<>();
    public ProgressCallback progressListener;
    /** Told the preview's bitmap once it shows. */
    public BitmapCallback previewListener;
    public LoadResultListener loadResultListener = new LoadResultListener() {
        @Override
        public void onLoadResult(IgProgressImageView view, LoadResult result) {
            view.loadedUrl = result == LoadResult.SUCCESS ? view.imageView.imageUrl : null;
        }
    };
    /** Whether the preview image loaded, and whether this load shows its preview first. */
    public boolean previewLoaded;
    public boolean progressive;

    private final ProgressBar progressBar;
    private final ImageView retryView;
    private boolean progressBarEnabled = true;
    private int loadState = LoadState.IDLE;
    private float aspectRatio;
    private String url;
    private String previewUrl;
    private String loadedUrl;
    private final java.util.LinkedList<String> fallbackUrls = new java.util.LinkedList<>();
    private String miniPreviewPayload;
    private int miniPreviewBlurRadius;
    private AsyncRequestQueue requestQueue;
    private ImageRequest previewRequest;
    private final ImageLoadListener previewRequestListener = new ImageLoadListener() {
        @Override
        public void onLoaded(ImageRequest request, Bitmap bitmap) {
            if (request == previewRequest) {
                previewRequest = null;
                // The full image wins: the preview shows only while it is still on its way.
                if (loadState != LoadState.LOADED) {
                    imageView.setImageBitmap(bitmap);
                    previewCallback.onLoaded(bitmap);
                }
            }
        }

        @Override
        public void onFailed(ImageRequest request) {
            if (request == previewRequest) {
                previewRequest = null;
                previewCallback.onLoadFailed();
            }
        }
    };
    private final ImageLoadCallback previewCallback = new ImageLoadCallback(this);

    public IgProgressImageView(Context context) {
        this(context, null);
    }

    public IgProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IgProgressImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IgImageView image = new IgImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.extraLoadListener = new ProgressImageListener(this);
        this.imageView = image;
        this.igImageView = image;
        this.innerImageView = image;
        this.image = image;
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        this.progressBar.setMax(100);
        this.progressBar.setVisibility(View.GONE);
        addView(this.progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.retryView = new ImageView(context);
        this.retryView.setImageResource(android.R.drawable.ic_menu_rotate);
        this.retryView.setVisibility(View.GONE);
        this.retryView.setOnClickListener(new RetryClickListener(this));
        addView(this.retryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(null);
        setClickable(false);
    }

    /** Moves the view to a load state: the progress bar shows while loading, the retry button after a failure. */
    public static void setLoadState(IgProgressImageView view, int state) {
        view.loadState = state;
        boolean loading = state == LoadState.LOADING || state == LoadState.PREVIEW_LOADED;
        view.progressBar.setVisibility(loading && view.progressBarEnabled ? View.VISIBLE : View.GONE);
        if (state == LoadState.LOADED) {
            view.notifyProgress(100);
        }
        view.retryView.setVisibility(state == LoadState.FAILED ? View.VISIBLE : View.GONE);
        view.setOnClickListener(state == LoadState.FAILED ? new ReloadClickListener(view) : null);
        view.setClickable(state == LoadState.FAILED);
    }

    /** Loads the last asked-for image again, after a failure. */
    public static void retryLoad(IgProgressImageView view) {
        String url = view.url;
        if (url != null) {
            view.loadedUrl = null;
            view.imageView.imageUrl = null;
            view.load(url, view.previewUrl, view.progressive, true);
        }
    }

    private void notifyProgress(int progress) {
        this.progressBar.setProgress(progress);
        if (this.progressListener != null) {
            this.progressListener.onProgress(progress);
        }
        SparseArray<ProgressCallback> clone = this.progressListeners.clone();
        for (int i = 0; i < clone.size(); i++) {
            clone.valueAt(i).onProgress(progress);
        }
    }

    private void load(String url, String previewUrl, boolean progressive, boolean placeholder) {
        if (url != null && url.equals(this.loadedUrl) && url.equals(this.imageView.imageUrl)) {
            return;
        }
        this.url = url;
        this.fallbackUrls.clear();
        this.previewUrl = previewUrl;
        this.progressive = progressive;
        this.previewLoaded = false;
        this.previewRequest = null;
        this.loadedUrl = null;
        if (url == null) {
            this.imageView.clearImage();
            setLoadState(this, LoadState.IDLE);
            return;
        }
        setLoadState(this, LoadState.LOADING);
        notifyProgress(0);
        Bitmap mini = placeholder ? decodeMiniPreview() : null;
        if (mini != null) {
            this.imageView.setUrlWithoutPlaceholder(url);
            if (this.loadState == LoadState.LOADING) {
                this.imageView.setImageBitmap(mini);
            }
        } else if (placeholder) {
            this.imageView.setUrl(url);
        } else {
            this.imageView.setUrlWithoutPlaceholder(url);
        }
        if (progressive && previewUrl != null && !previewUrl.equals(url) && this.loadState == LoadState.LOADING) {
            ImageRequest request = new ImageRequest(previewUrl);
            request.moduleName = this.imageView.moduleName;
            request.listener = new WeakReference<>(this.previewRequestListener);
            this.previewRequest = request;
            if (this.requestQueue != null) {
                this.requestQueue.execute(request::submit);
            } else {
                request.submit();
            }
        }
    }

    /** The mini preview that came with the media (a base64 image), or null without a usable one. */
    private Bitmap decodeMiniPreview() {
        if (this.miniPreviewPayload == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(this.miniPreviewPayload, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null && this.miniPreviewBlurRadius > 1) {
                // A blur by scaling down and up again, by the blur radius.
                int w = Math.max(1, bitmap.getWidth() / this.miniPreviewBlurRadius);
                int h = Math.max(1, bitmap.getHeight() / this.miniPreviewBlurRadius);
                bitmap = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(bitmap, w, h, true), bitmap.getWidth(), bitmap.getHeight(), true);
            }
            return bitmap;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** How many scans of the image have been shown so far: the progressive preview, then the full image. */
    public int getCurrentScans() {
        return (this.previewLoaded ? 1 : 0) + (this.loadState == LoadState.LOADED ? 1 : 0);
    }

    /** Shows the image at url, with the placeholder until it loads. */
    public void setUrl(String url) {
        load(url, null, false, true);
    }

    /** Shows the image at url, with the placeholder until it loads only when placeholder is set. */
    public void setUrl(String url, boolean placeholder) {
        load(url, null, false, placeholder);
    }

    /**
     * Shows the image at url; if that load fails, the image at fallbackUrl is loaded instead
     * (once). The module is named in the image cache's reports.
     */
    public void setUrlWithFallback(String url, String fallbackUrl, String module, boolean placeholder) {
        setSource(module);
        load(url, null, false, placeholder);
        if (fallbackUrl != null && !fallbackUrl.equals(url)) {
            this.fallbackUrls.add(fallbackUrl);
        }
    }

    /**
     * Shows the image at url; each failed load moves on to the next of fallbacks, in order. The
     * module is named in the image cache's reports.
     */
    public void loadUrl(String url, java.util.List<String> fallbacks, String module, boolean placeholder) {
        setSource(module);
        load(url, null, false, placeholder);
        if (fallbacks != null) {
            for (String fallback : fallbacks) {
                if (fallback != null && !fallback.equals(url) && !this.fallbackUrls.contains(fallback)) {
                    this.fallbackUrls.add(fallback);
                }
            }
        }
    }

    /** Tells the render listeners that bitmap (null: none) is what the view now shows. */
    static void notifyRendered(IgProgressImageView view, Bitmap bitmap) {
        SparseArray<BitmapCallback> clone = view.renderListeners.clone();
        for (int i = 0; i < clone.size(); i++) {
            clone.valueAt(i).onBitmap(bitmap);
        }
    }

    /** Loads the next fallback image after a load failed; false when there is none (left). */
    static boolean loadFallback(IgProgressImageView view) {
        if (view.fallbackUrls.isEmpty()) {
            return false;
        }
        java.util.List<String> rest = new java.util.ArrayList<>(view.fallbackUrls);
        String fallback = rest.remove(0);
        view.load(fallback, null, false, false);
        view.fallbackUrls.addAll(rest);
        return true;
    }

    /** Shows a file of this device; without a placeholder, what shows stays until it loads. */
    public void setLocalUrl(String url, boolean placeholder) {
        load(url, null, false, placeholder);
    }

    /**
     * Shows the image at url; when progressive, the small image at previewUrl shows first. The
     * module is named in the image cache's reports.
     */
    public void setImageUrls(String url, String previewUrl, String module, boolean progressive) {
        setSource(module);
        load(url, previewUrl, progressive, true);
    }

    /** The module named in the image cache's reports of this view's loads. */
    public void setSource(String module) {
        this.imageView.moduleName = module;
        this.imageView.analyticsModuleName = module;
    }

    /** Told when the image shows, to draw on or from it. */
    public void setImageRenderer(ImageListener renderer) {
        this.imageView.imageListener = renderer;
    }

    /** The queue that the preview loads of this view run on. */
    public void setProgressiveImageConfig(AsyncRequestQueue queue) {
        this.requestQueue = queue;
    }

    public void setMiniPreviewPayload(String payload) {
        this.miniPreviewPayload = payload;
    }

    public void setMiniPreviewBlurRadius(int radius) {
        this.miniPreviewBlurRadius = radius;
    }

    public void setPlaceHolderColor(int color) {
        this.imageView.setPlaceHolderColor(color);
    }

    public void setPlaceHolderColor(ColorDrawable drawable) {
        this.imageView.placeholderDrawable = drawable;
    }

    public void setProgressBarDrawable(Drawable drawable) {
        this.progressBar.setProgressDrawable(drawable);
    }

    /** Whether the progress bar shows while loading. */
    public void setEnableProgressBar(boolean enabled) {
        this.progressBarEnabled = enabled;
        setLoadState(this, this.loadState);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.imageView.setScaleType(scaleType);
    }

    public void setAdjustViewBounds(boolean adjust) {
        this.imageView.setAdjustViewBounds(adjust);
    }

    /** Width over height; the view takes its height from its width. 0 measures as usual. */
    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / this.aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Drops the image and any load under way. */
    public void clearImage() {
        this.url = null;
        this.previewUrl = null;
        this.loadedUrl = null;
        this.previewRequest = null;
        this.previewLoaded = false;
        this.imageView.clearImage();
        setLoadState(this, LoadState.IDLE);
    }

    public void clear() {
        clearImage();
    }

    /** Readies a recycled view for another image: the image, the mini preview and the listeners of the last one go. */
    public void reset() {
        clearImage();
        this.miniPreviewPayload = null;
        this.previewListener = null;
        this.bitmapCallbacks.clear();
        this.progressListeners.clear();
        this.renderListeners.clear();
    }
}
