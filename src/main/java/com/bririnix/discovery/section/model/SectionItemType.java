package com.bririnix.discovery.section.model;

import com.bririnix.discovery.grid.model.GridItemType;

/**
 * The kinds of a {@link SectionItem}: a section item is a grid cell, so these are the grid's kinds.
 */
public final class SectionItemType {
    public static final GridItemType MEDIA = GridItemType.MEDIA;
    public static final GridItemType CHANNEL = GridItemType.CHANNEL;

    private SectionItemType() {
    }
}
