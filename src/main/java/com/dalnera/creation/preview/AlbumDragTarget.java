package com.dalnera.creation.preview;

/**
 * The kind of drag that moves an album item about the carousel (or into the trash): the album
 * carousel registers its drag callbacks with DragManager under this class.
 */
public interface AlbumDragTarget {
}
