/*
 * One page of channels whose hash code is built from its channel ids in list order.
 */
package com.bririnix.discovery.page;

import java.util.List;

public class ChannelPage {
    public List<ChannelItem> items;
    boolean moreAvailable;

    /**
     * Joins ids in list order with underscores between them, e.g. ids a, b, c give "a_b_c" and a
     * one-item list gives just its id.
     */
    public final String joinChannelIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < this.items.size(); i++) {
            stringBuilder.append(this.items.get(i).channel.channelId);
            if (i != this.items.size() - 1) {
                stringBuilder.append("_");
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        return joinChannelIds().hashCode();
    }
}
