/*
 * Handles the button on the explore NUX: it stores the count captured when the tile was tapped
 * plus one, then opens the channel through the originating listener's handler with that listener's
 * arguments.
 */
package com.bririnix.discovery.channel.click;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class NuxClickListener implements View.OnClickListener {
    private final ChannelClickListener listener;
    private final int count;
    private final AnalyticsPrefs prefs;

    NuxClickListener(ChannelClickListener listener, AnalyticsPrefs prefs, int count) {
        this.listener = listener;
        this.prefs = prefs;
        this.count = count;
    }

    @Override
    public void onClick(View buttonView) {
        int log = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 776442265);
        // Writes the captured value plus one, e.g. a stored 2 becomes 3.
        prefs.prefs.edit().putInt("zero_rating_explore_video_nux_count", count + 1).apply();
        listener.handler.openChannel(this.listener.channel, this.listener.holder, this.listener.position, this.listener.index, this.listener.layout, this.listener.style);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2014087460, log);
    }
}
