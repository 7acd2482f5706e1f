package com.bririnix.archive.grid;

public final class ArchiveMediaSection extends ArchiveSectionBase {
    @Override
    protected final String getKey(Object item) {
        // Each item is keyed by the id of its GridItemModel.
        return ((GridItemModel) item).id;
    }

    /** Filters the items again, so that the rows are laid out afresh. */
    public final void rebuild() {
        refresh();
    }
}
