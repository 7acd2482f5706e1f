/*
 * Binds the slide-in icon shown over video items from state kept on the item's FeedItemViewState.
 * The icon is reset on every bind, inflated only for video items, and its visibility and label
 * follow the scale transition's state before the icon is handed to the view model.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.ui.animation.SlideInIconState;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

public final class SlideInIconBinder {
    /** The same as bindSlideInIcon. */
    public static void bind(SlideInIconHolder holder, FeedItem feedItem, FeedItemViewState viewModel) {
        bindSlideInIcon(holder, feedItem, viewModel);
    }

    public static void bindSlideInIcon(SlideInIconHolder holder, FeedItem feedItem, FeedItemViewState viewModel) {
        // Resetting first clears what an earlier item left on a reused holder, including for
        // non-video items, which get no further setup.
        if (holder.icon != null)
            holder.icon.reset();

        if (feedItem.mediaType == MediaType.VIDEO) {
            holder.inflateIcon();
            SlideInAndOutIconView icon = holder.icon;
            int state;
            if (viewModel.scaleTransition != null) {
                state = viewModel.scaleTransition.state;
            } else {
                state = SlideInIconState.HIDDEN;
            }
            int iconRes = viewModel.slideInIconRes;
            String label = viewModel.slideInLabel;
            if (state != SlideInIconState.HIDDEN) {
                icon.setVisibility(View.VISIBLE);
                icon.setText(label);
                icon.setIcon(icon.getResources().getDrawable(iconRes));
            }
            // Only EXPANDED and COLLAPSED change the label; other states leave it as it was.
            if (state == SlideInIconState.EXPANDED) {
                icon.labelView.setVisibility(View.VISIBLE);
            } else if (state == SlideInIconState.COLLAPSED) {
                icon.labelView.setVisibility(View.GONE);
            }
            viewModel.attachSlideInIcon(holder.icon);
        }
    }
}
