package com.dalnera.util;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A view of consecutive items of a list, such as one row of a grid: from start to end, both
 * inclusive. A window asked for more items than the list holds ends at its last item. Iterating
 * it yields the items of the window in order.
 */
public final class ListWindow<T> implements Iterable<T> {
    public final List<T> items;
    public final int start;
    public final int end;

    public ListWindow(List<T> items, int start, int count) {
        this.items = items;
        this.start = start;
        this.end = Math.min(start + count, items.size()) - 1;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int next = ListWindow.this.start;

            @Override
            public boolean hasNext() {
                return this.next <= ListWindow.this.end;
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return ListWindow.this.items.get(this.next++);
            }
        };
    }
}
