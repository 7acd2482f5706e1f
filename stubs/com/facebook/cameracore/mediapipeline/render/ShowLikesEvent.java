package com.facebook.cameracore.mediapipeline.render;

import java.util.Iterator;

/**
 * Stand-in for the iterator over the render manager's outputs (com.facebook.cameracore.mediapipeline.render.ShowLikesEvent),
 * outside code that no registry serves: it walks the registry's outputs, and remove() drops the
 * current output from the registry.
 */
public final class ShowLikesEvent implements Iterator<OutputSurface> {
    private final ShowCommentsEvent registry;
    private final Iterator<OutputSurface> keys;

    public ShowLikesEvent(ShowCommentsEvent registry, Iterator<OutputSurface> keys) {
        this.registry = registry;
        this.keys = keys;
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public OutputSurface next() {
        return keys.next();
    }

    @Override
    public void remove() {
        keys.remove();
    }
}
