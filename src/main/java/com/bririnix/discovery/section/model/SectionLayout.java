package com.bririnix.discovery.section.model;

/**
 * The row that a media section of a tab becomes (MediaSectionRow): three single cells, or a 2x2
 * cell on the left or on the right.
 */
public enum SectionLayout {
    THREE_1X1_ROW,
    LEFT_ALIGNED_2X2,
    RIGHT_ALIGNED_2x2
}
