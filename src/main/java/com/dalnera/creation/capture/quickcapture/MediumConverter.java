/*
 * Opens a gallery medium (its content Uri, or a file Uri built from its path when there is none),
 * decodes it into a bitmap, and can rotate it by the medium's rotation. It then writes the bitmap
 * as a JPEG into a new temp file under the app cache directory and returns that file's Uri. The
 * whole job runs inside call() as blocking stream and file I/O, and the temp file is left in place
 * for the caller.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.dalnera.common.gallery.Medium;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Converts a gallery image that is not a JPEG (PNG, WebP, GIF's first frame...) into a JPEG file
 * in the app's cache, turned upright when asked, and gives that file's Uri.
 */
public final class MediumConverter implements Callable<Uri> {
    private final Context context;
    private final ContentResolver contentResolver;
    private final Medium medium;
    /**
     * When true, call() turns the decoded pixels by medium.rotation before encoding; when false
     * they are written exactly as decoded.
     */
    private final boolean applyRotation;

    public MediumConverter(Context context, ContentResolver contentResolver, Medium medium, boolean applyRotation) {
        this.context = context;
        this.contentResolver = contentResolver;
        this.medium = medium;
        this.applyRotation = applyRotation;
    }

    @Override
    public final Uri call() throws IOException {
        // The content Uri wins. The path is used only when uri is null, and new File throws a
        // NullPointerException if the path is null too.
        Uri source = this.medium.uri != null ? this.medium.uri : Uri.fromFile(new File(this.medium.path));
        Bitmap bitmap;
        // openInputStream can return null for some providers. The null check below then skips
        // close(), and decodeStream on a null stream returns null, which ends in the IOException
        // further down.
        InputStream in = this.contentResolver.openInputStream(source);
        try {
            // The stream is closed in the finally block whether decoding succeeds or throws.
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        // decodeStream returns null for data it cannot decode. Throwing here turns that into a
        // checked failure of the task instead of a NullPointerException later.
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        // rotation % 360 skips 0, 360, 720 and so on. For example, rotation 90 turns a 4000x3000
        // bitmap into a 3000x4000 one, and a negative rotation such as -90 still rotates because
        // -90 % 360 is -90.
        if (this.applyRotation && this.medium.rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(this.medium.rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap may hand back the same instance when nothing changes. The original is
            // recycled only when a new bitmap was made, so the bitmap still in use is never
            // recycled.
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        // createTempFile puts a generated part between the prefix and the suffix, so each call
        // writes a new file rather than overwriting an earlier one.
        File output = File.createTempFile("converted_", ".jpg", this.context.getCacheDir());
        OutputStream out = new FileOutputStream(output);
        try {
            // Quality 95 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } finally {
            // The finally block closes the file and recycles the bitmap even when compress throws,
            // so the bitmap is unusable once this block ends.
            out.close();
            bitmap.recycle();
        }
        return Uri.fromFile(output);
    }
}
