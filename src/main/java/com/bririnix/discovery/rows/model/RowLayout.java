package com.bririnix.discovery.rows.model;

/**
 * The shape of a three-column explore row: three plain tiles, or a wide (2x2) tile on the left or
 * the right beside two plain ones. INVALID marks items that make no such row.
 */
public enum RowLayout {
    INVALID,
    THREE_1X1_ROW,
    LEFT_ALIGNED_2X2,
    RIGHT_ALIGNED_2x2
}
