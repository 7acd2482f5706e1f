package com.dalnera.common.gallery;

/**
 * One tile of the media picker: a medium of the device's gallery or a draft.
 */
public final class GalleryItem {
    public final GalleryItemType type;
    public final Medium medium;
    public final Draft draft;

    public GalleryItem(Medium medium) {
        this.type = GalleryItemType.MEDIUM;
        this.medium = medium;
        this.draft = null;
    }

    public GalleryItem(Draft draft) {
        this.type = GalleryItemType.DRAFT;
        this.medium = null;
        this.draft = draft;
    }

    /** The id of the tile: the draft's key, or the medium's media store id. */
    public String getId() {
        return this.type == GalleryItemType.DRAFT ? this.draft.key : String.valueOf(this.medium.id);
    }
}
