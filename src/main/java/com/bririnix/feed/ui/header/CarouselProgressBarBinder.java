/*
 * Binds a carousel post's segmented progress bar when an experiment flag is on. With the flag on,
 * it moves the controller off any previous view state (removing it as listener and, if it still
 * owns it, as fade listener), registers it on the new state, inflates and configures the bar on
 * first use, then sets the segments from the item and the current segment from the state's slot.
 * With the flag off, only a bar that was already inflated is hidden; an uninflated stub is left as
 * it is.
 */
package com.bririnix.feed.ui.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.segmentedprogressbar.SegmentedProgressBar;

public final class CarouselProgressBarBinder {
    public static void bindProgressBar(CarouselProgressBarController carouselProgressBarController, FeedItem feedItem, FeedItemViewState feedItemViewState, UserSession userSession) {
        if (AccessExperiments.carouselShowProgressBar.get().booleanValue()) {
            // A recycled row rebound to a different state must detach from the old one, or the old
            // state would keep sending events to this controller.
            if (!(carouselProgressBarController.post == null || carouselProgressBarController.post == feedItemViewState)) {
                carouselProgressBarController.post.removeListener(carouselProgressBarController);
                FeedItemViewState feedItemViewState2 = carouselProgressBarController.post;
                // The old state's fade listener is cleared only while its imageRef still points at
                // this controller, so a controller that has since taken it over keeps it.
                if (feedItemViewState2.imageRef != null && feedItemViewState2.imageRef.get() == carouselProgressBarController) {
                    feedItemViewState2.setFadeListener(null);
                }
            }
            carouselProgressBarController.post = feedItemViewState;
            carouselProgressBarController.session = userSession;
            carouselProgressBarController.post.addListener(carouselProgressBarController);
            carouselProgressBarController.post.setFadeListener(carouselProgressBarController);
            // A null progressBar means the stub has not been inflated yet; inflation and the fill
            // and height settings happen once per controller.
            if (carouselProgressBarController.progressBar == null) {
                carouselProgressBarController.container = (ViewGroup) carouselProgressBarController.stub.inflate();
                carouselProgressBarController.progressBar = (SegmentedProgressBar) carouselProgressBarController.container.findViewById(R.id.carousel_segment_progress_bar);
                carouselProgressBarController.nuxText = (TextView) carouselProgressBarController.container.findViewById(R.id.carousel_segment_progress_bar_nux);
                carouselProgressBarController.progressBar.fillSegments = true;
                carouselProgressBarController.progressBar.setSegmentHeightFactor(0.125f);
            }
            carouselProgressBarController.progressBar.setVisibility(View.VISIBLE);
            carouselProgressBarController.progressBar.setSegments(feedItem.getSegments());
            // The current segment comes from the state's slot index, so a rebound row shows the
            // slide its state last recorded.
            carouselProgressBarController.progressBar.setCurrentSegment(feedItemViewState.slotIndex, false);
        } else if (carouselProgressBarController.progressBar != null) {
            carouselProgressBarController.progressBar.setVisibility(View.GONE);
        }
    }
}
