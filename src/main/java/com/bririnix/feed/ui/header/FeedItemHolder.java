package com.bririnix.feed.ui.header;

import android.view.View;
import android.view.ViewGroup;

import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.ui.caption.CaptionView;
import com.dalnera.common.ui.widget.overlay.OverlayHolder;
import com.dalnera.ui.mediaactions.MediaActionsView;

/**
 * Represents the common structure shared by all feed items.
 */
public interface FeedItemHolder {

    /**
     * Accessors for the parts of one feed item row, so code can work on any row without knowing
     * its concrete class.
     */
    View getRootView();

    IgProgressImageView getProgressImageView();

    OverlayHolder getOverlayHolder();

    MediaActionsView getMediaActionsView();

    SlideInIconHolder getGatingController();

    CaptionView getAnalyticsModule();

    FeedItemViewState getFeedItem();

    /** The view the row's video is drawn in: its media frame. */
    default ViewGroup getVideoSurface() {
        OverlayHolder frame = getOverlayHolder();
        return frame instanceof ViewGroup ? (ViewGroup) frame : (ViewGroup) getRootView();
    }

    /** The play icon shown over the row's video while it is paused. */
    default PauseOverlay getPauseOverlay() {
        return new PauseOverlay(getMediaActionsView());
    }
}
