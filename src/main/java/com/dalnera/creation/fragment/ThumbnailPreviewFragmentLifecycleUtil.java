package com.dalnera.creation.fragment;

/**
 * Drops ThumbnailPreviewFragment's view references when its view is destroyed.
 */
public final class ThumbnailPreviewFragmentLifecycleUtil {
    private ThumbnailPreviewFragmentLifecycleUtil() {
    }

    public static void cleanupReferences(ThumbnailPreviewFragment fragment) {
        fragment.emptyStateView = null;
        fragment.thumbnailContainer = null;
        fragment.rootView = null;
    }
}
