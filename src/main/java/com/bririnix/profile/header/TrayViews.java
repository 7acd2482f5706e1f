/*
 * Sizes arrays for count tray cells and the count - 1 gaps between them. Count 5 gives 5 cells and
 * 4 gaps, while count 0 would throw NegativeArraySizeException.
 */
package com.bririnix.profile.header;

import android.view.View;

public final class TrayViews {
    public final View anchor;
    public final View[] cells;
    public final View[] gaps;
    public View overlay;

    public TrayViews(int count, View view) {
        anchor = view;
        cells = new View[count];
        gaps = new View[(count - 1)];
    }
}
