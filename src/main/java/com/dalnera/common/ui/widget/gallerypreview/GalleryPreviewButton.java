/*
 * Shows the newest gallery photo as the button's picture: each attach to a window starts a
 * PreviewTask on the shared thread pool, which asks the media store for the file path of the most
 * recently added image, decodes it down to a 48 dp square and sets it as the image on the main
 * thread. If the query is refused, finds nothing or the file does not decode, the task yields null
 * and the image stays as it was.
 */
package com.dalnera.common.ui.widget.gallerypreview;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The button that opens the gallery, showing the newest photo of the device's gallery as its
 * picture (until there is one, or without leave to read the gallery, it keeps the picture the
 * layout gives it).
 */
public class GalleryPreviewButton extends ImageView {
    public GalleryPreviewButton(Context context) {
        this(context, null);
    }

    public GalleryPreviewButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryPreviewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new task runs on every attach, so a button that is detached and attached again queries
        // the gallery again.
        new PreviewTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Finds and decodes the newest photo off the main thread. */
    private static final class PreviewTask extends AsyncTask<Void, Void, Bitmap> {
        private final GalleryPreviewButton button;
        private final Context context;
        private final int size;

        PreviewTask(GalleryPreviewButton button) {
            this.button = button;
            this.context = button.getContext().getApplicationContext();
            // The thumbnail's side in pixels is 48 dp, for example 144 at density 3.0, and never
            // less than 1.
            this.size = Math.max(1, (int) (48 * context.getResources().getDisplayMetrics().density));
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            String path = null;
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } catch (SecurityException e) {
                // No leave to read the gallery: the button keeps its own picture.
                return null;
            }
            if (path == null) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // Doubles the sample while halving once more still leaves both sides at least size:
            // with size 144, a 4000x3000 photo stops at 16 (250x187), because 32 would give
            // 125x93.
            while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap full = BitmapFactory.decodeFile(path, options);
            // extractThumbnail crops the centre to a size-by-size square and recycles the decoded
            // bitmap.
            return full == null ? null : ThumbnailUtils.extractThumbnail(full, size, size, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                button.setImageBitmap(bitmap);
            }
        }
    }
}
