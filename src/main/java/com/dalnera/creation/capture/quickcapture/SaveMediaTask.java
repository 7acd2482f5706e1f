/*
 * Writes a captured image to disk in the background and turns it into a MediaItemInfo for the
 * controller. call() reads the image size, saves the image under a timestamped name in the output
 * directory, and records the effect, an internal-only tag and a crop rectangle where they are
 * given. onSuccess hands the result to the controller's onCaptured only while the controller is
 * active and the capture id still matches. onFail shows a short error toast.
 */
package com.dalnera.creation.capture.quickcapture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.camera.capture.PreviewCropper;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.pendingmedia.model.types.EffectTag;
import com.dalnera.common.bitmap.BitmapOptionsFactory;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.creation.capture.quickcapture.state.CaptureSource;
import com.dalnera.util.creation.TimeFormatter;
import com.dalnera.util.gallery.ImageManager;
import com.dalnera.util.gallery.MediaNaming;
import com.dalnera.util.media.MediaItemInfo;

import java.io.File;

final class SaveMediaTask extends BackgroundCallable {

    private final int captureId;
    private final Bitmap bitmap;
    /**
     * Either jpegData or bitmap supplies the image: the size is read from jpegData when it is
     * non-null, and otherwise bitmap must be non-null.
     */
    private final byte[] jpegData;
    private final boolean mirrored;
    private final CameraEffect effect;
    /**
     * Optional; when null, no crop values are set on the result.
     */
    private final PreviewCropper cropCalculator;
    final /* synthetic */ QuickCaptureController this$0;

    SaveMediaTask(QuickCaptureController quickCaptureController, int captureId, Bitmap bitmap, byte[] jpegData, boolean mirrored, CameraEffect cameraEffect, PreviewCropper previewCropper) {
        this.this$0 = quickCaptureController;
        this.captureId = captureId;
        this.bitmap = bitmap;
        this.jpegData = jpegData;
        this.mirrored = mirrored;
        this.effect = cameraEffect;
        this.cropCalculator = previewCropper;
    }

    @Override
    public final Object call() {
        int width;
        int height;
        // inJustDecodeBounds makes BitmapFactory read only the width and height from the JPEG
        // header, without allocating pixels.
        if (this.jpegData != null) {
            BitmapFactory.Options options = BitmapOptionsFactory.create();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(this.jpegData, 0, this.jpegData.length, options);
            width = options.outWidth;
            height = options.outHeight;
        } else {
            width = this.bitmap.getWidth();
            height = this.bitmap.getHeight();
        }
        // The file name is built from the current time as formatted by TimeFormatter.
        String fileName = MediaNaming.createFileName(TimeFormatter.formatTimestamp(System.currentTimeMillis()));
        String directory = MediaNaming.getOutputDirectory(this.this$0.activity, false);
        int[] outValues = new int[1];
        File file = ImageManager.saveImage(directory, fileName, this.bitmap, this.jpegData, outValues);
        // One timestamp fills both time fields of the MediaItemInfo, so the two are always equal.
        long currentTimeMillis = System.currentTimeMillis();
        MediaItemInfo mediaItemInfo = new MediaItemInfo(width, height, file, this.mirrored, currentTimeMillis, currentTimeMillis);
        if (this.effect != null) {
            mediaItemInfo.cameraEffect = this.effect;
            // Internal-only effects also get the MQ_EFFECT_INTERNAL_ONLY tag string, alongside the
            // effect itself.
            if (this.effect.internalOnly) {
                mediaItemInfo.effectTags.add(EffectTag.MQ_EFFECT_INTERNAL_ONLY.toString());
            }
        }
        if (this.cropCalculator != null) {
            // The crop is computed for the rotation read back from the saved file, so it matches
            // the image as stored.
            Rect cropRect = this.cropCalculator.getCropRect(ImageManager.getRotation(file.getAbsolutePath()));
            mediaItemInfo.cropLeft = cropRect.left;
            mediaItemInfo.cropTop = cropRect.top;
            mediaItemInfo.cropRight = cropRect.right;
            mediaItemInfo.cropBottom = cropRect.bottom;
        }
        return mediaItemInfo;
    }

    @Override
    public final void onFail(Exception exception) {
        // Any failure in call() reaches the user only as a generic short toast; the exception is
        // not logged here.
        Toast.makeText(this.this$0.activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        MediaItemInfo mediaItemInfo = (MediaItemInfo) result;
        // An inactive controller drops the result and disables the preview surface. A captureId
        // that no longer matches captureId means a newer capture started, and the result is
        // dropped silently.
        if (!this.this$0.isActive) {
            this.this$0.camera.setPreviewSurfaceEnabled(false);
        } else if (this.captureId == this.this$0.captureId) {
            // Before delivery, the capture source on the access$2100 object is set to CAMERA.
            QuickCaptureController.access$2100(this.this$0).captureSource = CaptureSource.CAMERA;
            this.this$0.quickCaptureController.onCaptured(mediaItemInfo);
        }
    }
}
