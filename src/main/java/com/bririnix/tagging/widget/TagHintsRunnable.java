package com.bririnix.tagging.widget;

/**
 * Posted with a delay by the feed row: hides the tag hints once they have been seen.
 */
public final class TagHintsRunnable implements Runnable {
    private final TagHintsLayout layout;

    public TagHintsRunnable(TagHintsLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (this.layout.hintsRunnable == this) {
            this.layout.hintsRunnable = null;
        }
        this.layout.hideHints();
    }
}
