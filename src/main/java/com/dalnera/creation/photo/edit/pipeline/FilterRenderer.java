/*
 * Decodes a photo once per session (sampled down, rotated, cropped), then copies that bitmap and
 * draws the group's decor over the copy for both the live preview and file renders. requestRender
 * paints the composed copy letterboxed into the attached TextureView; render and process build one
 * request per target and hand them to start, which writes each JPEG on a background thread.
 * Listener calls are made on the main thread: onRenderStart before start returns, one
 * onRenderUpdate per request in order, then onRenderComplete. Read and write failures go to the
 * subclass through onRenderFailed.
 */
package com.dalnera.creation.photo.edit.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.bririnix.filterkit.filter.IgFilterGroup;
import com.bririnix.pendingmedia.storage.MediaStorage;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.creation.base.CropInfo;
import com.dalnera.creation.photo.edit.filter.FilterGroupHelper;
import com.dalnera.creation.photo.edit.render.PhotoFilterRenderer;
import com.dalnera.creation.photo.edit.render.PhotoRenderRequest;
import com.dalnera.creation.photo.edit.render.RenderListener;
import com.dalnera.creation.photo.edit.render.RenderRequest;
import com.dalnera.creation.photo.edit.render.RenderResult;
import com.dalnera.creation.photo.edit.render.RenderStatus;
import com.dalnera.creation.photo.edit.render.RenderTarget;
import com.dalnera.util.gallery.ContentUriSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a photo with its filter group and renders it to files. The image is read from its source,
 * turned by its rotation and cut to its crop; the decor overlay set on the group
 * (FilterGroupHelper.setOverlayImage) is drawn over it. The GL colour filters are a stand-in, so
 * their pixels are the input's. The preview goes into the attached texture view; a render writes a
 * JPEG per target on a background thread and tells its RenderListener on the main thread.
 */
public abstract class FilterRenderer implements PhotoFilterRenderer {
    /**
     * Cap on the longest side, used both when choosing the decode sample size and as the size
     * limit of render().
     */
    private static final int MAX_SIZE = 2048;

    protected final Context context;
    protected final ContentUriSource source;
    protected CropInfo cropInfo;
    /**
     * Degrees applied to the decoded image; a value that is not a multiple of 180 also swaps which
     * crop dimension the crop scale is based on.
     */
    protected int rotation;
    protected IgFilterGroup filterGroup;
    /** The decoded image, kept while renders use it; release() frees it. */
    public final RenderSession session = new RenderSession();
    /**
     * Used by post() to deliver listener callbacks on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextureView view;
    private int viewWidth;
    private int viewHeight;

    protected FilterRenderer(Context context, ContentUriSource source, CropInfo cropInfo, int rotation) {
        this.context = context;
        this.source = source;
        this.cropInfo = cropInfo;
        this.rotation = rotation;
    }

    /** The decoded image of a render session. */
    public final class RenderSession {
        private Bitmap image;

        /**
         * Decodes lazily and again after the bitmap was recycled, so a release() between renders
         * only costs a new decode.
         */
        synchronized Bitmap getImage() throws IOException {
            if (this.image == null || this.image.isRecycled()) {
                this.image = decode();
            }
            return this.image;
        }

        public synchronized void release() {
            if (this.image != null) {
                this.image.recycle();
                this.image = null;
            }
        }
    }

    public void setFilterGroup(IgFilterGroup filterGroup) {
        this.filterGroup = filterGroup;
        requestRender();
    }

    @Override
    public void attach(TextureView view, int width, int height) {
        this.view = view;
        this.viewWidth = width;
        this.viewHeight = height;
    }

    @Override
    public void detach() {
        this.view = null;
    }

    public boolean isAttached() {
        return this.view != null;
    }

    @Override
    public void render(IgFilterGroup filterGroup) {
        this.filterGroup = filterGroup;
        requestRender();
    }

    /** Draws the photo into the attached view again. */
    public void requestRender() {
        // The view is read into a local so a detach() on another thread cannot null it mid-draw;
        // without an available surface nothing is drawn and no error is reported.
        final TextureView target = this.view;
        if (target == null || !target.isAvailable()) {
            return;
        }
        Bitmap image;
        try {
            image = compose(this.filterGroup);
        } catch (IOException e) {
            onRenderFailed(e);
            return;
        }
        // lockCanvas can return null when the surface is gone; the composed copy is then left to
        // the garbage collector.
        Canvas canvas = target.lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(0xFF000000);
        // Fits the whole image inside the view and centres it; a 2048x1536 image in a 1080x1920
        // view gets scale 0.527, is drawn 1080x810 and starts 555 pixels from the top.
        float scale = Math.min((float) this.viewWidth / image.getWidth(), (float) this.viewHeight / image.getHeight());
        float left = (this.viewWidth - image.getWidth() * scale) / 2.0f;
        float top = (this.viewHeight - image.getHeight() * scale) / 2.0f;
        canvas.drawBitmap(image, null, new RectF(left, top, left + image.getWidth() * scale, top + image.getHeight() * scale), null);
        target.unlockCanvasAndPost(canvas);
        // compose() returns a copy, so recycling it leaves the session image intact for the next
        // frame.
        image.recycle();
        onFrameDrawn();
    }

    /** Renders the group's photo to a file per target; false when there is nothing to render. */
    public boolean render(final RenderListener listener, final IgFilterGroup filterGroup, RenderTarget... targets) {
        // Returns false without calling the listener when there is no target or no source.
        if (targets == null || targets.length == 0 || this.source == null) {
            return false;
        }
        final List<RenderRequest> requests = new ArrayList<>();
        for (RenderTarget target : targets) {
            requests.add(new RenderRequest(target, outputFile(target).getAbsolutePath()));
        }
        // Renders capped at 2048 pixels on the longest side, at JPEG quality 95.
        return start(listener, filterGroup, requests, MAX_SIZE, 95);
    }

    @Override
    public boolean process(PhotoRenderRequest request, IgFilterGroup filterGroup, RenderTarget... targets) {
        if (targets == null || targets.length == 0 || this.source == null) {
            return false;
        }
        List<RenderRequest> requests = new ArrayList<>();
        for (RenderTarget target : targets) {
            requests.add(new RenderRequest(target, outputFile(target).getAbsolutePath()));
        }
        // The request itself receives the callbacks, and supplies its own size cap and quality.
        return start(request, filterGroup, requests, request.maxSize, request.quality);
    }

    /**
     * Always returns true once started; each request is written in order, and a failure of one
     * does not stop the rest.
     */
    private boolean start(final RenderListener listener, final IgFilterGroup filterGroup,
                          final List<RenderRequest> requests, final int maxSize, final int quality) {
        if (listener != null) {
            listener.onRenderStart();
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<RenderResult> results = new ArrayList<>();
                for (RenderRequest request : requests) {
                    RenderResult result = write(request, filterGroup, maxSize, quality);
                    results.add(result);
                    // A new one-entry map per request, since the posted runnable runs later and
                    // must see only its own result.
                    final Map<RenderRequest, RenderResult> update = new HashMap<>();
                    update.put(request, result);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onRenderUpdate(update);
                            }
                        }
                    });
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // The list is complete here because the posting happens after the loop
                            // has added every result.
                            listener.onRenderComplete(Collections.unmodifiableList(results));
                        }
                    }
                });
            }
        });
        return true;
    }

    /**
     * Runs inline when already on the main thread, otherwise queues, so callbacks keep the order
     * they were posted in.
     */
    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            this.mainHandler.post(runnable);
        }
    }

    /**
     * inputSize is the size of the decoded, turned and cropped image, not of the source file; it
     * stays 0x0 when decoding fails.
     */
    private RenderResult write(RenderRequest request, IgFilterGroup filterGroup, int maxSize, int quality) {
        Point inputSize = new Point();
        try {
            Bitmap source = this.session.getImage();
            inputSize.set(source.getWidth(), source.getHeight());
            Bitmap image = compose(filterGroup);
            // Downscales when the longest side exceeds maxSize; 2048x1536 with maxSize 1080 gives
            // scale 0.527 and an output of 1080x810. A maxSize of 0 or less keeps the full size.
            if (maxSize > 0 && Math.max(image.getWidth(), image.getHeight()) > maxSize) {
                float scale = (float) maxSize / Math.max(image.getWidth(), image.getHeight());
                Bitmap scaled = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale),
                        Math.round(image.getHeight() * scale), true);
                image.recycle();
                image = scaled;
            }
            File file = new File(request.outputPath);
            File parent = file.getParentFile();
            // If the directory cannot be made, the FileOutputStream constructor throws and the
            // request ends as FAILED.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            OutputStream out = new FileOutputStream(file);
            try {
                // A false return from compress is turned into an IOException so it takes the same
                // FAILED path.
                if (!image.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                    throw new IOException("Cannot write " + request.outputPath);
                }
            } finally {
                out.close();
            }
            Point outputSize = new Point(image.getWidth(), image.getHeight());
            image.recycle();
            // Only gallery targets are registered with the media store, and only after the file is
            // closed.
            if (request.target == RenderTarget.GALLERY) {
                MediaStorage.saveToGallery(this.context, request.outputPath, "image/jpeg");
            }
            return new RenderResult(request, RenderStatus.SUCCESS, inputSize, outputSize);
        } catch (IOException | RuntimeException e) {
            onRenderFailed(e);
            return new RenderResult(request, RenderStatus.FAILED, inputSize, new Point());
        }
    }

    /** The cropped, turned photo with the group's overlay drawn over it. */
    protected Bitmap compose(IgFilterGroup filterGroup) throws IOException {
        Bitmap image;
        // Locks the same monitor as the synchronized getImage and release, so the session bitmap
        // cannot be recycled between fetching and copying it.
        synchronized (this.session) {
            Bitmap source = this.session.getImage();
            image = source.copy(Bitmap.Config.ARGB_8888, true);
        }
        // The decor is stretched to the whole image; if its file cannot be decoded the image is
        // returned without it.
        FilterGroupHelper.Overlay overlay = FilterGroupHelper.getOverlay(filterGroup);
        if (overlay != null) {
            Bitmap decor = BitmapFactory.decodeFile(overlay.path);
            if (decor != null) {
                new Canvas(image).drawBitmap(decor, null, new Rect(0, 0, image.getWidth(), image.getHeight()), null);
                decor.recycle();
            }
        }
        return image;
    }

    /**
     * Reads the stream twice: first only the bounds, to choose a sample size, then the pixels.
     */
    private Bitmap decode() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = open();
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size until the longest side fits MAX_SIZE; 4032 needs 2 (4032/2 =
        // 2016), and integer division lets 4097/2 = 2048 pass.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        in = open();
        Bitmap decoded;
        try {
            decoded = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (decoded == null) {
            throw new IOException("Cannot decode " + this.source.uri);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(this.rotation);
        Bitmap turned = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        Rect crop = this.cropInfo != null ? this.cropInfo.cropRect : null;
        // Without a crop rectangle or a positive width the whole turned image is used.
        if (crop == null || crop.isEmpty() || this.cropInfo.width <= 0) {
            return turned;
        }
        // The crop is in the source's full-size pixels; the decoded image may be smaller.
        float scale = (float) turned.getWidth() / Math.max(1, this.rotation % 180 == 0 ? this.cropInfo.width : this.cropInfo.height);
        Rect scaled = new Rect(Math.round(crop.left * scale), Math.round(crop.top * scale),
                Math.round(crop.right * scale), Math.round(crop.bottom * scale));
        // Clips the crop to the image; a crop that does not overlap at all leaves the image
        // uncropped.
        if (!scaled.intersect(0, 0, turned.getWidth(), turned.getHeight())) {
            return turned;
        }
        return Bitmap.createBitmap(turned, scaled.left, scaled.top, scaled.width(), scaled.height());
    }

    private InputStream open() throws IOException {
        // A URI without a scheme is read as a plain file path; other URIs go through the content
        // resolver, and a null stream becomes an IOException.
        if (this.source.uri.getScheme() == null) {
            return new FileInputStream(this.source.uri.getPath());
        }
        InputStream in = this.source.resolver.openInputStream(this.source.uri);
        if (in == null) {
            throw new IOException("Cannot open " + this.source.uri);
        }
        return in;
    }

    /**
     * Where a render for the target is written: uploads in the cache, gallery copies in the
     * device's pictures, which the gallery is told of once written.
     */
    protected File outputFile(RenderTarget target) {
        // The nanoTime stamp keeps names of successive renders apart, and the target name tells
        // upload and gallery files apart.
        String name = "photo_" + System.nanoTime() + "_" + target.name().toLowerCase() + ".jpg";
        if (target == RenderTarget.GALLERY) {
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        }
        return new File(this.context.getCacheDir(), name);
    }

    /** Called after each frame drawn into the view. */
    protected void onFrameDrawn() {
    }

    /** Called when the image could not be read or written. */
    protected abstract void onRenderFailed(Exception e);
}
