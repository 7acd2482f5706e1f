/*
 * Watches the feed adapter and, when its data changes or is invalidated while the controller's
 * state is not IDLE, sets adapterChanged so that the release fades the media instead of scaling it
 * back.
 */
package com.bririnix.feed.peek;

import android.database.DataSetObserver;

final class AdapterObserver extends DataSetObserver {
    final ZoomController controller;

    AdapterObserver(final ZoomController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        if (this.controller.state != SpanRange.IDLE) {
            this.controller.adapterChanged = true;
        }
    }

    @Override
    public final void onInvalidated() {
        super.onInvalidated();
        if (this.controller.state != SpanRange.IDLE) {
            this.controller.adapterChanged = true;
        }
    }
}
