package com.bririnix.mainfeed.feedloader;

import android.view.View;

import com.facebook.profilo.logger.Logger;

/**
 * A tap on the logo in the feed's action bar scrolls the feed and the stories tray to the top.
 */
final class LogoClickListener implements View.OnClickListener {
    final MainFeedFragment fragment;

    LogoClickListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1672508831);
        this.fragment.scrollToTop();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1320714052, traceId);
    }
}
