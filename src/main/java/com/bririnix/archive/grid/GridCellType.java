package com.bririnix.archive.grid;

/** What a cell of the archive grid shows: a story item, a grey cell while it loads, or nothing. */
public enum GridCellType {
    MEDIA,
    MEDIA_PLACEHOLDER,
    SPACE
}
