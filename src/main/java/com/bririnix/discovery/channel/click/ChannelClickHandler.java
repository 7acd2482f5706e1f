/*
 * Receives a tapped channel along with its tile holder, the position and index it was bound with,
 * and the layout and style to open it with.
 */
package com.bririnix.discovery.channel.click;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.discovery.item.ui.ChannelOverlayHolder;

public interface ChannelClickHandler {
    void openChannel(Channel channel, ChannelOverlayHolder channelOverlayHolder, int position, int index, ChannelLayout channelLayout, int style);
}
