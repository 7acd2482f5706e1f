package com.dalnera.common.api.action;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The most recent values of something, oldest first, keeping at most a fixed number: adding to a
 * full list drops its oldest value.
 */
public final class ActionType<T> {
    private final int capacity;
    private final ArrayDeque<T> values = new ArrayDeque<>();

    public ActionType(int capacity) {
        this.capacity = capacity;
    }

    public synchronized int size() {
        return this.values.size();
    }

    /** The value at the index, 0 being the oldest. */
    public synchronized T get(int index) {
        if (index < 0 || index >= this.values.size()) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + this.values.size());
        }
        List<T> list = new ArrayList<>(this.values);
        return list.get(index);
    }

    public synchronized T removeFirst() {
        return this.values.removeFirst();
    }

    public synchronized void add(T value) {
        if (this.values.size() == this.capacity) {
            this.values.removeFirst();
        }
        this.values.addLast(value);
    }
}
