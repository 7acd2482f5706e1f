package com.bririnix.reels.selection.model;

/**
 * An item picked in a multi-select list of story items (e.g. the archive when making a
 * highlight), known by its media id.
 */
public final class SelectionItem {
    public final String id;

    public SelectionItem(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SelectionItem && id.equals(((SelectionItem) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
