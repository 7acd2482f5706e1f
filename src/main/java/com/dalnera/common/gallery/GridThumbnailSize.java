package com.dalnera.common.gallery;

/**
 * The edge, in pixels, of the square thumbnails of a grid.
 */
public final class GridThumbnailSize {
    public final int size;

    public GridThumbnailSize(int size) {
        this.size = size;
    }
}
