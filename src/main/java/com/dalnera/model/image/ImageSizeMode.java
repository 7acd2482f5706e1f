package com.dalnera.model.image;

/**
 * How {@link ImageCandidateSelector} matches an image version to a view's size.
 */
public final class ImageSizeMode {
    /** The narrowest version that is at least as wide as the view. */
    public static final int DEFAULT = 0;
}
