/*
 * Click handler that FeedItem attaches to each action row, keeping that adapter and the row's
 * item; a click runs only two profiling Logger calls, the second taking the id the first returns.
 */
package com.bririnix.direct.story.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ActionRowClickListener implements View.OnClickListener {
    final FeedItem adapter;
    final HashtagClickListener item;
    
    ActionRowClickListener(FeedItem adapter, HashtagClickListener item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1105179922);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1767508834, traceId);
    }
}
