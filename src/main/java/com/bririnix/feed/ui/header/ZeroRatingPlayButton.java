/*
 * Holds a lazily created play button view and shows or hides it by playback state. Showing it logs
 * an impression event and attaches the click listener that ZeroRatingPlayButtonBinder sets; hiding
 * only changes visibility.
 */
package com.bririnix.feed.ui.header;

import android.view.View;
import android.view.ViewStub;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.widget.viewstub.LazyView;

public final class ZeroRatingPlayButton {
    /**
     * Null until the binder assigns it, and attaching null removes any click handler from the
     * button.
     */
    View.OnClickListener clickListener;
    public LazyView<View> lazyPlayButton;

    public ZeroRatingPlayButton(ViewStub viewStub) {
        this.lazyPlayButton = new LazyView<>(viewStub);
    }

    public final void setState(int i) {
        // i is a 1-based PlaybackState value; values the map does not cover fall to the default
        // and change nothing.
        switch (PlaybackStateSwitchMap.indices[i - 1]) {
            case 1:
                this.lazyPlayButton.setVisibility(View.GONE);
                return;
            case 2:
                this.lazyPlayButton.setVisibility(View.VISIBLE);
                AnalyticsEvent event = AnalyticsEvent.create("zero_rating_video_play_button_impression", (AnalyticsSession) null).addExtra("tag", null);
                AnalyticsLogger.getInstance().logEvent(event);
                // The listener is attached again on every visible state, so the latest one set by
                // the binder is used.
                this.lazyPlayButton.get().setOnClickListener(this.clickListener);
                return;
            default:
                return;
        }
    }
}
