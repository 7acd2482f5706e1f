package com.dalnera.creation.video.observable;

import java.util.Iterator;

/**
 * Iterates an ObservableList. Removing through it tells the list's listeners, as the list's own
 * notifier does for a clip taken off the stack.
 */
public final class ObservableListIterator<T> implements Iterator<T> {
    private final ObservableList<T> list;
    private final Iterator<T> items;
    private T current;

    public ObservableListIterator(ObservableList<T> list) {
        this.list = list;
        this.items = list.items.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.items.hasNext();
    }

    @Override
    public T next() {
        this.current = this.items.next();
        return this.current;
    }

    @Override
    public void remove() {
        this.items.remove();
        if (this.list.dispatcher != null) {
            this.list.dispatcher.notifyListeners(this.current);
        }
    }
}
