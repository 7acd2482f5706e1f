/*
 * Binds the sponsored icon of a WamIconViewHolder for one feed item and view state. The holder's
 * state listener moves from any previous state to the new one. The icon is shown or hidden by
 * eligibility, a resolved action, the SponsoredUtils enable check and the state's showWamButton
 * flag.
 */
package com.bririnix.feed.ui.header;

import android.content.Context;
import android.widget.ImageView;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.cta.ActionResolver;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.util.DisplayUtil;

public final class SponsoredWamBinder {
    public static void bindSponsored(WamIconViewHolder holder, FeedItem feedItem, FeedItemViewState state, SponsoredActionListener listener, Context context) {
        // Unregistering from the old state stops it from sending changes to this holder after the
        // row is reused for another item.
        if(holder.boundMediaState != null && holder.boundMediaState != state) {
            holder.boundMediaState.removeStateListener(holder);
        }

        holder.boundMediaState = state;
        holder.media = feedItem;
        if(isSponsoredEligible(feedItem, state)) {
            // The icon is wired only when an action resolves and sponsored is enabled. Otherwise
            // the icon is hidden.
            if(ActionResolver.resolveAction(feedItem, state, context).first != null && SponsoredUtils.isEnabled()) {
                state.addStateListener(holder);
                holder.getImageView().setOnClickListener(new SponsoredClickListener(state, listener, feedItem));
                ImageView imageView = holder.getImageView();
                byte visibility;
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden icon takes no space.
                if(state.showWamButton) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                imageView.setVisibility(visibility);
            } else {
                DisplayUtil.hide(holder.imageView);
            }
        } else {
            DisplayUtil.hide(holder.imageView);
        }

    }

    /**
     * For a carousel, the check uses the child at state.cachedPosition, so eligibility follows
     * that cached position rather than the carousel item itself.
     */
    static boolean isSponsoredEligible(FeedItem feedItem, FeedItemViewState state) {
        FeedItem target = feedItem;
        if(feedItem.isCarousel()) {
            target = feedItem.getCarouselItem(state.cachedPosition);
        }

        return SponsoredUtils.isEligible(target);
    }
}
