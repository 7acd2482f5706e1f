package com.dalnera.creation.capture.quickcapture.filter;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.dalnera.experiments.AccessExperiments;

public final class ViewportUtil {

    public static final com.facebook.l.f SPRING_CONFIG = com.facebook.l.f.a(40.0d, 7.0d);
    /** SPRING_CONFIG, under the name the zoom springs read. */
    public static final com.facebook.l.f springConfig = SPRING_CONFIG;

    public static boolean isAspectFillEnabled() {
        return AccessExperiments.landscapeMode.getValue().equals("aspect_fill");
    }

    /**
     * True only when the caller allows tracking, the rotated image is wider than 3:4, and either
     * experiment flag is on.
     */
    public static boolean canTrackRegion(boolean canTrackRegion, int imageWidth, int imageHeight, int imageRotation) {
        // Aspect ratio of the image bounds once the rotation is applied
        Matrix matrix = new Matrix();
        matrix.postRotate(imageRotation);
        RectF rectF = new RectF(0.0f, 0.0f, imageWidth, imageHeight);
        matrix.mapRect(rectF);
        // Rotating about the origin can move the rect to negative coordinates. Moving it back
        // leaves its size unchanged.
        rectF.offsetTo(0.0f, 0.0f);
        // For example, 1080x1920 at rotation 90 becomes 1920x1080, ratio 1.78, which passes.
        // Unrotated it is 0.56 and fails.
        float aspectRatio = rectF.width() / rectF.height();
        return canTrackRegion && aspectRatio > 0.75f && (AccessExperiments.directLaunchToStoriesGalleryEnabled.peek().booleanValue() || AccessExperiments.landscapeModeEnabled.getValue().booleanValue());
    }

    /** The photo capture's name for {@link #isAspectFillEnabled()}. */
    public static boolean shouldAspectFill() {
        return isAspectFillEnabled();
    }

    /** The photo capture's name for {@link #canTrackRegion(boolean, int, int, int)}. */
    public static boolean compute(boolean canTrackRegion, int imageWidth, int imageHeight, int imageRotation) {
        return canTrackRegion(canTrackRegion, imageWidth, imageHeight, imageRotation);
    }
}
