/*
 * Builds and binds story ad pages. createView makes a ReelAdHolder and points its callbacks at the
 * page's root view. bindAd fills the holder through bind, then restores the item's saved progress
 * from the view state. bind sets the image, owner and button visibility from the item's type, CTA
 * and owner. It attaches new click listeners on every bind, and sets the secondary progress to
 * this page's share of the reel.
 */
package com.bririnix.reels.viewer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.common.network.request.AsyncRequestQueue;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.service.session.UserSession;

/**
 * Makes and binds the page of a story ad (and of a live replay): its media, advertiser, buttons
 * and progress.
 */
public final class ReelAdBinder {
    private ReelAdBinder() {
    }

    /** Builds the page; its ReelAdHolder is the view's tag. A null renderer or queue keeps defaults. */
    public static View createView(Context context, ViewGroup parent, ReelViewerCallback callback,
            ImageListener imageRenderer, AsyncRequestQueue requestQueue) {
        // Wraps the viewer callback in ReelAdCallbacks and hands off to the overload that does the
        // work.
        return createView(context, parent, new ReelAdCallbacks(callback), imageRenderer, requestQueue);
    }

    public static View createView(Context context, ViewGroup parent, ReelAdCallbacks callbacks,
            ImageListener imageRenderer, AsyncRequestQueue requestQueue) {
        ReelAdHolder holder = new ReelAdHolder(context, callbacks);
        // The callbacks get the page's root before it is returned, so they can reach the page once
        // it is shown.
        callbacks.page = holder.root;
        if (imageRenderer != null) {
            holder.imageHolder.view.setImageRenderer(imageRenderer);
        }
        if (requestQueue != null) {
            holder.imageHolder.view.setProgressiveImageConfig(requestQueue);
        }
        return holder.root;
    }

    /** Binds the page in the viewer's list, at position of count items. */
    public static void bindAd(UserSession session, ReelAdHolder holder, ReelViewModel reel, ReelItem item,
            ReelViewState viewState, int count, int position, FeedSource source, boolean preview, boolean autoplay) {
        // A preview never plays, even with autoplay on.
        bind(session, holder, reel, item, count, position, source, autoplay && !preview);
        // Progress is kept from 0 to 1 and the bar runs to 1000, so 0.25 becomes 250. A null view
        // state or zero progress leaves the bar as bind set it.
        if (viewState != null && viewState.currentProgress > 0) {
            holder.progressBar.setProgress((int) (viewState.currentProgress * 1000));
        }
    }

    /** Binds the page to item; playback says whether its video may start. */
    public static void bind(UserSession session, ReelAdHolder holder, ReelViewModel reel, ReelItem item,
            int count, int position, FeedSource source, boolean playback) {
        holder.reset();
        holder.reel = reel;
        holder.item = item;
        holder.imageHolder.view.setSource(source == null ? null : source.toString());
        String url = item.getImageUrl(holder.root.getContext());
        if (url != null) {
            holder.imageHolder.view.setUrl(url);
            // The image counts as loaded only when the item gave a URL.
            holder.imageHolder.loaded = true;
        }
        if (item.owner != null) {
            holder.avatarView.setUrl(item.owner.profilePicUrl);
            holder.titleView.setText(item.owner.username);
        }
        boolean replay = item.itemType == ItemType.LIVE_REPLAY;
        holder.scrubberView.setVisibility(replay ? View.VISIBLE : View.GONE);
        holder.commentsContainer.setVisibility(replay ? View.VISIBLE : View.GONE);
        holder.primaryButton.setVisibility(item.hasCta() ? View.VISIBLE : View.GONE);
        holder.secondaryButton.setVisibility(item.owner != null ? View.VISIBLE : View.GONE);
        // The replay button shows only for a live replay whose playback may not start.
        holder.replayButton.setVisibility(replay && !playback ? View.VISIBLE : View.GONE);
        holder.loadingSpinner.setVisibility(playback && item.isVideo() ? View.VISIBLE : View.GONE);
        holder.primaryButton.setOnClickListener(new PrimaryActionClickListener(holder, reel, item));
        holder.secondaryButton.setOnClickListener(new SecondaryActionClickListener(holder, reel, item));
        holder.replayButton.setOnClickListener(new ExitClickListener(holder));
        holder.closeButton.setOnClickListener(new ReplayClickListener(holder));
        // Marks the end of this page within the reel with integer division, so position 2 of 5
        // gives 1000*3/5 = 600. A count of 0 gives 0 instead of dividing by zero.
        holder.progressBar.setSecondaryProgress(count == 0 ? 0 : 1000 * (position + 1) / count);
    }
}
