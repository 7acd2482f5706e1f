/*
 * Page source for the thumbnail tray. It holds the page list and the selected index, and tells
 * every registered observer when the index is set. The preview controller registers itself here,
 * so setting the index is what drives onItemSelected.
 */
package com.dalnera.creation.capture.quickcapture.preview;

import com.dalnera.creation.capture.quickcapture.tray.Page;
import com.dalnera.creation.capture.quickcapture.tray.PageListener;
import com.dalnera.creation.capture.quickcapture.tray.PageSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PageTracker implements PageSource {
    private int currentIndex;
    public final List<Page> pageList = new ArrayList<>();
    /**
     * A set, so adding the same listener twice still notifies it only once.
     */
    public final Set<PageListener> observers = new HashSet<>();

    @Override
    public final int getPageCount() {
        return this.pageList.size();
    }

    @Override
    public final Page getPage(int i) {
        return this.pageList.get(i);
    }

    @Override
    public final void addObserver(PageListener pageListener) {
        this.observers.add(pageListener);
    }

    @Override
    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    @Override
    public final void setCurrentIndex(int value) {
        // The index is stored before observers run, so getCurrentIndex already returns the new
        // value inside their callbacks.
        this.currentIndex = value;
        for (PageListener observer : this.observers) {
            // This lookup checks the index against the list: a value outside it throws before the
            // observer is told. That happens only when at least one observer is registered.
            this.pageList.get(value);
            observer.onItemSelected(value);
        }
    }
}
