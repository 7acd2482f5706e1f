package com.bririnix.discovery.grid.model;

import com.bririnix.discovery.section.model.LayoutType;

/**
 * The server layout of a discovery section as the grid code reads it (DiscoverySection.layout):
 * the same values as {@link LayoutType}.
 */
public enum SectionLayout {
    MEDIA_GRID,
    TWO_BY_TWO_LEFT,
    TWO_BY_TWO_RIGHT,
    TRAY,
    UNKNOWN;

    public static SectionLayout of(LayoutType type) {
        return valueOf(type.name());
    }
}
