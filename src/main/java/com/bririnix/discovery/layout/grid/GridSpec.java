package com.bririnix.discovery.layout.grid;

/**
 * Where a tile sits in a grid: how many columns the tile spans, of the grid's columnCount.
 */
public class GridSpec {
    /** 1 for a plain tile, 2 for a wide one. */
    public int span = 1;
    /** The columns of the grid the tile is laid out in. */
    public int columnCount = 3;
}
