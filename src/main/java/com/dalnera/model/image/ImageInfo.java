package com.dalnera.model.image;

import android.content.Context;

import com.dalnera.model.media.MediaDimensions;

import java.util.ArrayList;
import java.util.List;

/**
 * An image that the server offers in several sizes (its candidates). The screens pick the version
 * that suits them: the smallest that still fills the screen's width, or the smallest or largest.
 */
public class ImageInfo {
    public List<MediaDimensions> candidates = new ArrayList<>();

    /** The width over the height of the largest version; 1 when there is none. */
    public final float getAspectRatio() {
        MediaDimensions largest = largest();
        return largest == null || largest.height == 0 ? 1.0f : (float) largest.width / largest.height;
    }

    /** The version to show at the given quality on this device's screen. */
    public final MediaDimensions select(Context context, ImageQuality quality) {
        return ImageCandidateSelector.selectBest(this.candidates, context.getResources().getDisplayMetrics().widthPixels,
                ImageSizeMode.DEFAULT);
    }

    /** The URL of the version that fills the screen's width; null when there is no version. */
    public final String getImageUrl(Context context) {
        MediaDimensions selected = select(context, ImageQuality.DEFAULT);
        return selected != null ? selected.url : null;
    }

    /** The smallest version for a thumbnail, the largest otherwise. */
    public final MediaDimensions getImageForSize(ImageSize size) {
        if (size == ImageSize.THUMBNAIL) {
            MediaDimensions smallest = null;
            for (MediaDimensions candidate : this.candidates) {
                if (smallest == null || candidate.width < smallest.width) {
                    smallest = candidate;
                }
            }
            return smallest;
        }
        return largest();
    }

    private MediaDimensions largest() {
        MediaDimensions largest = null;
        for (MediaDimensions candidate : this.candidates) {
            if (largest == null || candidate.width > largest.width) {
                largest = candidate;
            }
        }
        return largest;
    }
}
