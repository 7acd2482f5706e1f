package com.dalnera.model.image;

import com.dalnera.model.media.MediaDimensions;

import java.util.List;

/**
 * Picks which version of an image to load for a view of a given size.
 */
public final class ImageCandidateSelector {

    /**
     * With {@link ImageSizeMode#DEFAULT}, the narrowest version at least sizePx wide, or the widest
     * when none is that wide; null when there is no version.
     */
    public static MediaDimensions selectBest(List<MediaDimensions> candidates, int sizePx, int mode) {
        MediaDimensions best = null;
        MediaDimensions widest = null;
        for (MediaDimensions candidate : candidates) {
            if (widest == null || candidate.width > widest.width) {
                widest = candidate;
            }
            if (candidate.width >= sizePx && (best == null || candidate.width < best.width)) {
                best = candidate;
            }
        }
        return best != null ? best : widest;
    }
}
