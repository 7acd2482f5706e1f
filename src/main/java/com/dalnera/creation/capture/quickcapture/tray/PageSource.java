package com.dalnera.creation.capture.quickcapture.tray;

/**
 * The pages of the capture tray, with the current one, for its observers.
 */
public interface PageSource {
    int getPageCount();

    Page getPage(int index);

    void addObserver(PageListener listener);

    int getCurrentIndex();

    void setCurrentIndex(int index);
}
