/*
 * Moves the capture fragment's action bar and bottom panel as the media tab bar slides. It also
 * reports an analytics event when the gallery, photo or video tab is selected. Tab changes are
 * ignored.
 */
package com.dalnera.creation.capture;

import com.bririnix.flow.AnalyticsEvents;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.creation.base.ui.mediatabbar.MediaTab;
import com.dalnera.creation.base.ui.mediatabbar.MediaTabBarListener;

final class MediaTabListener implements MediaTabBarListener {
    final CaptureFragment capture;

    public MediaTabListener(CaptureFragment captureFragment) {
        this.capture = captureFragment;
    }

    @Override // com.dalnera.creation.base.ui.mediatabbar.MediaTabBarListener
    public final void onSlide(float position, float minimumSwipeDistance) {
        // The position falls into one of three ranges. Up to the gallery tab, both views sit at
        // collapsedOffset. Between gallery and photo they take the value from k.a. Past photo they
        // sit at 0, and access$2100 gets the action bar width instead of minimumSwipeDistance.
        if (position <= CaptureTab.galleryTab.position) {
            CaptureFragment.access$2100(this.capture, minimumSwipeDistance);
            this.capture.actionBar.setTranslationY(this.capture.collapsedOffset);
            this.capture.bottomPanel.setTranslationY(this.capture.collapsedOffset);
        } else if (position <= CaptureTab.photoTab.position) {
            CaptureFragment.access$2100(this.capture, minimumSwipeDistance);
            // k.a gets the position, the gallery and photo positions, collapsedOffset and 0, and
            // its double result is narrowed to float for setTranslationY.
            float progress = (float) com.facebook.l.k.a(position, CaptureTab.galleryTab.position, CaptureTab.photoTab.position, this.capture.collapsedOffset, 0.0d);
            this.capture.actionBar.setTranslationY(progress);
            this.capture.bottomPanel.setTranslationY(progress);
        } else {
            CaptureFragment.access$2100(this.capture, this.capture.actionBar.getWidth());
            this.capture.actionBar.setTranslationY(0.0f);
            this.capture.bottomPanel.setTranslationY(0.0f);
        }
    }

    @Override // com.dalnera.creation.base.ui.mediatabbar.MediaTabBarListener
    public final void onTabChanged(MediaTab oldTab, MediaTab newTab) {
    }

    @Override // com.dalnera.creation.base.ui.mediatabbar.MediaTabBarListener
    public final void onTabSelected(MediaTab tab) {
        // Tabs are compared by reference against the CaptureTab constants; any other tab reports
        // nothing.
        if (tab == CaptureTab.galleryTab) {
            AnalyticsEvent event = AnalyticsEvents.PickerTabOpened.createEvent();
            ForwardingAnalyticsLogger.getInstance().reportEvent(event);
        } else if (tab == CaptureTab.photoTab) {
            AnalyticsEvent event2 = AnalyticsEvents.PhotoCameraTabOpened.createEvent();
            ForwardingAnalyticsLogger.getInstance().reportEvent(event2);
        } else if (tab == CaptureTab.videoTab) {
            AnalyticsEvent event3 = AnalyticsEvents.VideoCameraTabOpened.createEvent();
            ForwardingAnalyticsLogger.getInstance().reportEvent(event3);
        }
    }
}
