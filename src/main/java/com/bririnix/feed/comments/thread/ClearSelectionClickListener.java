/*
 * On a click, empties the adapter's readComments set and notifies the list so the rows redraw
 * without those selections.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;
import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;

final class ClearSelectionClickListener implements View.OnClickListener {
    final LegacyCommentThreadFragment host;

    ClearSelectionClickListener(LegacyCommentThreadFragment commentThreadFragment) {
        this.host = commentThreadFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -160246118);

        this.host.commentAdapter.readComments.clear();

        BaseAdapter listAdapter = this.host.commentAdapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, -1803180111);
        // Without this notify, rows already on screen keep their old state until some other
        // adapter change.
        listAdapter.notifyDataSetChanged();

        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 35909873, traceId);
    }
}
