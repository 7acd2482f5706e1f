package com.dalnera.creation.capture.quickcapture.tray;

/**
 * Told about the capture tray's pages: the selected item, and the pager's scrolling between pages.
 */
public interface PageListener {
    void onItemSelected(int position);

    void onPageScrolled(int value);

    void onPageSelected(int value);

    void onPageChanged();
}
