/*
 * Decides what a tap on a channel tile does, taking one of three paths. If the live-broadcast gate
 * applies, it is shown and opens the channel through ChannelClickCallback; if the explore surface
 * is not eligible, the channel opens at once; otherwise a NUX is shown whose button,
 * NuxClickListener, raises a stored count and then opens the channel. Fields are package-visible
 * so both helpers can read them.
 */
package com.bririnix.discovery.channel.click;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.discovery.item.ui.ChannelOverlayHolder;
import com.bririnix.zerorating.gate.LiveBroadcastGate;
import com.bririnix.zero.config.LiveManagers;
import com.bririnix.zerorating.nux.NuxLauncher;
import com.bririnix.zerorating.nux.ZeroRatingSurface;
import com.bririnix.zerorating.nux.SurfaceEligibility;
import com.dalnera.service.session.UserSession;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class ChannelClickListener implements View.OnClickListener {
    final Channel channel;
    final ChannelClickHandler handler;
    final ChannelOverlayHolder holder;
    final ChannelLayout layout;
    final UserSession session;
    final int style;
    final int position;
    final int index;

     ChannelClickListener(UserSession userSession, ChannelClickHandler channelClickHandler, Channel channel, ChannelOverlayHolder channelOverlayHolder, int position, int index, ChannelLayout channelLayout, int style) {
        this.session = userSession;
        this.handler = channelClickHandler;
        this.channel = channel;
        this.holder = channelOverlayHolder;
        this.position = position;
        this.index = index;
        this.layout = channelLayout;
        this.style = style;
    }

    @Override
    public void onClick(View view) {
        // The value returned here is passed to the closing Logger call at the end of the method,
        // pairing the two calls.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1564320067);
        // The gate is checked first, so a session that meets both the gate and the NUX conditions
        // sees only the gate.
        if (LiveBroadcastGate.shouldShow(this.session)) {
            // The gate opens the channel through the callback once the user continues
            ChannelClickCallback channelClickCallback = new ChannelClickCallback(this);
            LiveBroadcastGate.show(this.session, this.holder.imagePreview.getContext(), channelClickCallback, ZeroRatingSurface.EXPLORE);
        } else if (!SurfaceEligibility.isEligible(this.session, ZeroRatingSurface.EXPLORE)) {
            this.handler.openChannel(this.channel, this.holder, this.position, this.index, this.layout, this.style);
        } else {
            AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(this.session);
            // How many times the explore NUX was opened through its button, 0 when never stored;
            // it is only read here and handed to NuxClickListener, which writes it back plus one.
            int nuxCount = prefs.prefs.getInt("zero_rating_explore_video_nux_count", 0);

            com.facebook.x.a.a.b.a config = LiveManagers.get(this.session).getConfig();

            NuxClickListener nuxClickListener = new NuxClickListener(this, prefs, nuxCount);

            // On this path the channel opens only when the NUX's button is clicked, through
            // nuxClickListener.
            NuxLauncher.show(view.getContext(), null, false, nuxClickListener, ZeroRatingSurface.EXPLORE, config);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1950071523, traceId);
    }
}
