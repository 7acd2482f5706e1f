package com.dalnera.ui.widget.search;

/**
 * A list adapter under a search header (SearchHeaderController): it pads its end by the given
 * height, so that the header row can be scrolled to the top of a short list.
 */
public interface SearchFilterable {
    void setBottomInset(int inset);
}
