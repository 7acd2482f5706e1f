package com.dalnera.creation.photo.edit.controls;

/**
 * The filter swipes of the capture preview's photo: a FilterSwipeController over its
 * FilterSwitcher, told the filter chosen through listener.
 */
public class FilterController extends FilterSwipeController {
    public FilterController(FilterSwipeListener filterSwitcher, int width) {
        super(filterSwitcher, width);
    }

    /** A tool took over the photo: swipes no longer change the filter. */
    public void hide() {
        this.enabled = false;
    }

    /** The tool closed: swipes change the filter again. */
    public void show() {
        this.enabled = true;
    }
}
