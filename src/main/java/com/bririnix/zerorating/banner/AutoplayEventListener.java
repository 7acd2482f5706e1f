/*
 * Bridges autoplay setting events to a banner holder: each event received updates the holder's
 * status text with the inverse of the event's autoplayDisabled flag.
 */
package com.bririnix.zerorating.banner;

import com.dalnera.common.events.EventReceiver;
import com.bririnix.video.common.events.AutoplaySettingEvent;

final class AutoplayEventListener implements EventReceiver<AutoplaySettingEvent> {
    final VideoSettingBannerHolder holder;

    AutoplayEventListener(VideoSettingBannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onEvent(AutoplaySettingEvent autoplayEvent) {
        AutoplaySettingEvent event = autoplayEvent;
        // A disabled event passes false, which shows the autoplay-off string.
        holder.setAutoplayState(!event.autoplayDisabled);
    }
}
