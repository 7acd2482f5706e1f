package com.dalnera.ui.widget.textview;

/**
 * Tells where an item stands in a list of {@code count} items: {@code index} is its position,
 * {@code line} and {@code lineCount} the line of text it is on and how many lines there are.
 */
public interface LinePositionChecker {
    /** True when the item comes before the last one. */
    boolean isBeforeLast(int line, int lineCount, int index, int count);

    /** True when the item is the last one. */
    boolean isLastItem(int line, int lineCount, int index, int count);
}
