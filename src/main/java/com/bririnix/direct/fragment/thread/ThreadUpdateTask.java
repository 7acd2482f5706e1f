/*
 * Turns one thread update event into rows off the UI thread and applies them on success. call
 * builds rows for the new items and for the changed items with the scheduler's fragment, and
 * onSuccess passes those rows to updateItems, together with the event's removed items as they
 * came.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.inbox.ThreadUpdatedEvent;
import com.bririnix.direct.messagerow.ItemKey;
import com.bririnix.direct.messagerow.ThreadMessageItem;
import com.dalnera.common.task.BackgroundCallable;

import java.util.List;

/**
 * Builds the rows of a thread update in the background; on the UI thread the screen applies them.
 */
public final class ThreadUpdateTask extends BackgroundCallable<List<ThreadMessageItem>[]> {
    private final ThreadScheduler scheduler;
    private final ItemKey itemKey;
    private final ThreadUpdatedEvent event;

    public ThreadUpdateTask(ThreadScheduler scheduler, ItemKey itemKey, ThreadUpdatedEvent event) {
        this.scheduler = scheduler;
        this.itemKey = itemKey;
        this.event = event;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ThreadMessageItem>[] call() {
        DirectThreadFragment fragment = this.scheduler.fragment;
        // Index 0 holds the rows for new items and index 1 the rows for changed items, and
        // onSuccess reads them in that order.
        return new List[]{fragment.buildItems(this.itemKey, this.event.newItems, true), fragment.buildItems(this.itemKey, this.event.changedItems, true)};
    }

    @Override
    public void onSuccess(List<ThreadMessageItem>[] items) {
        DirectThreadFragment fragment = this.scheduler.fragment;
        // The rows are dropped once the adapter is null.
        if (fragment.adapter != null) {
            fragment.updateItems(this.itemKey, items[0], this.event.removedItems, items[1]);
        }
    }
}
