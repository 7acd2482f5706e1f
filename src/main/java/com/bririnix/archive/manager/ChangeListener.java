package com.bririnix.archive.manager;

/**
 * Listens to {@link HighlightSelection} changes.
 */
public interface ChangeListener {
    /**
     * Handles changes to the selected stories.
     */
    void onReelsChanged();
}
