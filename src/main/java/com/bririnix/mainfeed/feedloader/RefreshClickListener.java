/*
 * On click, refreshes the feed with no extra parameters, wrapped in a pair of profiling logger
 * calls. The id returned by the first call is passed to the second, so the second call refers to
 * the first.
 */
package com.bririnix.mainfeed.feedloader;

import android.view.View;

import com.facebook.profilo.logger.Logger;

import java.util.Map;

final class RefreshClickListener implements View.OnClickListener {
    final MainFeedFragment fragment;

    RefreshClickListener(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1709709207);
        this.fragment.refreshFeed((Map) null);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 242990801, traceId);
    }
}
