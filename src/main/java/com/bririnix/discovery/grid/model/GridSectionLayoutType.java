package com.bririnix.discovery.grid.model;

/**
 * How a row of a discovery grid places its cells: three single cells side by side, or one 2x2 cell
 * with two single cells stacked on its right (LEFT_ALIGNED_2X2) or on its left (RIGHT_ALIGNED_2x2).
 */
public enum GridSectionLayoutType {
    THREE_1X1_ROW,
    LEFT_ALIGNED_2X2,
    RIGHT_ALIGNED_2x2
}
