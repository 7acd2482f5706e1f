/*
 * Listens for MediaEvent on the EventBus between onStart and onStop and tells the PrefetchCallback
 * when media is ready. shouldHandle filters events through the callback's shouldPrefetch. Ready
 * events notify at once; others go through PendingHandler's message 0, so a burst ends in one
 * notice.
 */
package com.bririnix.feed.prefetch;

import android.os.Handler;
import android.view.View;

import com.bririnix.feed.items.MediaEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.common.lifecycle.base.ViewModelBase;

public final class PrefetchEventListener extends ViewModelBase implements EventSubscriber {
    /**
     * Created with the instance, so the constructing thread must have a Looper.
     */
    public final Handler handler = new PendingHandler(this);
    final PrefetchCallback callback;

    public PrefetchEventListener(PrefetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        EventBus.instance.register(MediaEvent.class, this);
    }

    @Override
    public final void onStop() {
        EventBus.instance.unregister(MediaEvent.class, this);
    }

    @Override
    public final void onViewCreated(View view) {
    }

    @Override
    public final boolean shouldHandle(Event event) {
        // The cast relies on this subscriber being registered only for MediaEvent.
        return this.callback.shouldPrefetch(((MediaEvent) event).item);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onEvent(Event event) {
        if (((MediaEvent) event).ready) {
            // Ready events drop any pending delayed notice and notify at once.
            this.handler.removeMessages(0);
            this.callback.onReady();
            return;
        }
        // debounce: notify once no further events arrive within 100 ms
        this.handler.removeMessages(0);
        // Events at 0, 50 and 120 ms give one onReady near 220 ms.
        this.handler.sendEmptyMessageDelayed(0, 100);
    }
}
