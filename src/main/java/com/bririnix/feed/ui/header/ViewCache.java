package com.bririnix.feed.ui.header;

import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.widget.ListView;

/**
 * Views of the main feed's media rows made ahead of need (the mediaRowsPrepareEnabled flag):
 * while the main thread is idle it inflates one post header (spacerView, row type 3) and one
 * media view (dividerView, row type 4), so that the next post to scroll in does not inflate them
 * while the list moves. FeedItemBinderGroup takes each view once, as it needs a new row of that
 * type; laying out a post's header (reset) or single media (dismiss) asks for the used one again.
 */
public final class ViewCache {
    private final Context context;
    private final MediaGroupViewBinder mediaBinder;
    /** Gives the prepared views list-row layout params, as the feed's ListView would. */
    private final ListView parent;
    public View spacerView;
    public View dividerView;
    private boolean headerQueued;
    private boolean mediaQueued;

    public ViewCache(Context context, MediaGroupViewBinder mediaBinder) {
        this.context = context;
        this.mediaBinder = mediaBinder;
        this.parent = new ListView(context);
    }

    /** A post header was laid out: a header view is prepared for the next post. */
    public final void reset() {
        if (this.spacerView == null && !this.headerQueued) {
            this.headerQueued = true;
            whenIdle(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    headerQueued = false;
                    if (spacerView == null) {
                        spacerView = FeedProfileHeaderBinder.inflateHeaderView(context, parent);
                    }
                    return false;
                }
            });
        }
    }

    /** A single media row was laid out: a media view is prepared for the next post. */
    public final void dismiss() {
        if (this.dividerView == null && !this.mediaQueued) {
            this.mediaQueued = true;
            whenIdle(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    mediaQueued = false;
                    if (dividerView == null) {
                        dividerView = mediaBinder.createView(context, parent);
                    }
                    return false;
                }
            });
        }
    }

    /** The rows are laid out on the main thread, so its queue runs the task. */
    private static void whenIdle(MessageQueue.IdleHandler task) {
        Looper.myQueue().addIdleHandler(task);
    }
}
