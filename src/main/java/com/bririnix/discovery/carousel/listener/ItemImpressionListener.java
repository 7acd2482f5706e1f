package com.bririnix.discovery.carousel.listener;

/**
 * Told when an entry of a discovery grid (a cell or a carousel) is seen, with its row and column.
 */
public interface ItemImpressionListener {
    void onItemImpression(Object item, int position, int column);
}
