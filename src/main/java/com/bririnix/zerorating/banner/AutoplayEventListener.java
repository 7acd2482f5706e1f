package com.bririnix.zerorating.banner;

import com.dalnera.common.events.EventSubscriber2;
import com.bririnix.video.common.events.AutoplayEvent;

/**
 * Keeps a banner's status text in step with autoplay events from the event bus.
 */
final class AutoplayEventListener implements EventSubscriber2<AutoplayEvent> {
    final VideoSettingBannerHolder holder;

    AutoplayEventListener(VideoSettingBannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onEvent(AutoplayEvent autoplayEvent) {
        AutoplayEvent event = autoplayEvent;
        // Inverted because setAutoplayState takes true for the "on" text.
        holder.setAutoplayState(!event.disabled);
    }
}
