/*
 * Static helpers that create and bind the view of a live reel page and switch its overlay between
 * the live, ended-loading and ended-message states. createView inflates the layout and stores a
 * LiveReelHolder as its tag, so code holding only the view can reach the holder. bindReel attaches
 * a model item, registers the holder with the view state and fills in the header, cover and
 * counts. showEnded and showEndedState both go through applyBackground, which makes the lazily
 * created error overlay visible and installs its touch handling.
 */
package com.bririnix.reels.viewer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.header.view.ReelHeaderBinder;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.video.player.playback2.PlayerView;
import com.bririnix.zero.config.LiveManagers;
import com.dalnera.common.network.request.AsyncRequestQueue;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.pill.PillDrawable;
import com.dalnera.util.format.CompactNumberFormatter;

import java.util.Collections;
import java.util.HashSet;

public final class LiveReelBinder<H extends PlayerView> {
    /**
     * Either renderer or queue may be null, which leaves the image view's default. The layout is
     * inflated with attachToRoot false, so the caller adds the returned view to parent itself.
     */
    public static View createView(Context context, ViewGroup parent, LiveReelListener viewer, ImageListener imageRenderer,
                                  AsyncRequestQueue requestQueue) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup mainLayout = (ViewGroup) inflater
                .inflate(R.layout.layout_iglive_reel_item, parent, false);
        LiveReelHolder liveReel = new LiveReelHolder(mainLayout, viewer);
        if (imageRenderer != null) {
            liveReel.imageView.setImageRenderer(imageRenderer);
        }
        if (requestQueue != null) {
            liveReel.imageView.setProgressiveImageConfig(requestQueue);
        }
        mainLayout.setTag(liveReel);
        return mainLayout;
    }

    /**
     * Ended state while suggestions load: a transparent overlay, live labels kept visible, and
     * only the spinner shown.
     */
    public static void showEnded(LiveReelHolder liveReel) {
        // interceptable false makes the overlay's gesture listener decline the down event, so it
        // takes no gesture and reports no fling.
        applyBackground(liveReel, R.color.transparent, false);
        LiveReelHolder.setLiveVisible(liveReel, true);
        LiveErrorHolder suggestedVideos = liveReel.getErrorHolder();
        suggestedVideos.root.setVisibility(View.VISIBLE);
        suggestedVideos.titleText.setVisibility(View.GONE);
        suggestedVideos.goLiveButton.setVisibility(View.GONE);
        // Must follow applyBackground, whose hideEndScreen stops and hides this same spinner.
        suggestedVideos.spinner.startLoading(-1);
        suggestedVideos.spinner.setVisibility(View.VISIBLE);
        // getEndScreen inflates the end stub on its first call, so this creates the suggestions
        // list only to hide it.
        LinearLayout suggestedList = suggestedVideos.getEndScreen().suggestedList;
        suggestedList.setVisibility(View.GONE);
        suggestedVideos.hideBodyText();
        suggestedVideos.resourceButton.setVisibility(View.GONE);

    }

    /**
     * Shows the overlay in the given color and replaces its touch listener; interceptable decides
     * whether flings on it reach the viewer. Leaves the spinner stopped and hidden.
     */
    public static void applyBackground(LiveReelHolder liveReel, int colorResId, boolean interceptable) {
        int color = liveReel.textureView.getResources().getColor(colorResId);
        LiveErrorHolder suggestedVideos = liveReel.getErrorHolder();
        suggestedVideos.root.setVisibility(View.VISIBLE);
        suggestedVideos.root.setBackgroundColor(color);
        suggestedVideos.root.setOnTouchListener(new GestureTouchListener(suggestedVideos, interceptable, liveReel));
        liveReel.hideEndScreen();
    }

    /**
     * Rebinding the same item keeps its error overlay and view count; a new item resets them. A
     * preview item gets only a header with no shared users, listeners or replies.
     */
    public static void bindReel(UserSession session, LiveReelHolder liveReel, ReelViewModel reelModel,
                                ReelItem reelItem, ReelViewState viewState, FeedSource feedSource) {
        // Unregisters from a previous, different view state so the holder gets callbacks from one
        // state only.
        if (liveReel.viewState != null && liveReel.viewState != viewState) {
            liveReel.viewState.removeListener(liveReel);
        }
        // False before the first bind, since equals with a null argument is false.
        boolean sameItem = reelItem.equals(liveReel.item);
        if (!sameItem) {
            liveReel.hideError();
        }
        liveReel.reel = reelModel;
        liveReel.item = reelItem;
        liveReel.viewState = viewState;
        viewState.addListener(liveReel);
        boolean cachedSource = feedSource.isCached();
        boolean isPreviewItem = reelItem.itemType == ItemType.PREVIEW;
        if (isPreviewItem) {
            ReelHeaderBinder.bind(liveReel.binder, new HashSet(), reelItem.owner, cachedSource, false,
            null, null);
        } else {
            ReelCloseListener closeListener = new ReelCloseListener(liveReel);
            LiveReelClickListener bindListener = new LiveReelClickListener(liveReel);
            ReelHeaderBinder.bind(liveReel.binder, Collections.unmodifiableSet(reelItem.details.sharedUsers), reelItem.owner,
            cachedSource, reelItem.details.replyable, closeListener, bindListener);
            // The count views are looked up on every non-preview bind and stay null until the
            // first one.
            liveReel.viewCount = (TextView) liveReel.labelRow.findViewById(R.id.iglive_view_count);
            liveReel.viewCountContainer = liveReel.labelRow.findViewById(R.id.iglive_view_count_container);
            liveReel.labelRow.setVisibility(View.VISIBLE);
            liveReel.viewCountContainer.setVisibility(View.VISIBLE);
            // Its comments and likes are the broadcast's: a story item on the page has none.
            liveReel.reactionsLayout.setVisibility(reelItem.itemType == ItemType.LIVE ? 0 : 8);
            liveReel.imageView.setVisibility(View.GONE);
            String previewUrl = reelItem.getPreviewUrl(liveReel.coverImage.getContext());
            if (!TextUtils.isEmpty(previewUrl)) {
                liveReel.coverImage.setUrl(previewUrl);
            } else {
                IgImageView coverImage = liveReel.coverImage;
                Drawable placeHolderDrawable = coverImage.placeholderDrawable;
                coverImage.setImageDrawable(placeHolderDrawable);
            }
            // The cover is left as it is only when the same item is rebound and the texture view
            // already has its surface; otherwise it is shown over the texture.
            if (!(sameItem && liveReel.textureView.isAvailable())) {
                liveReel.coverImage.setVisibility(View.VISIBLE);
            }
            if (!sameItem) {
                if (reelItem.itemType == ItemType.LIVE) {
                    // Live counts are clamped to at least 1 and compacted, so a reported 0 shows
                    // as 1; other item types show 0.
                    liveReel.viewCount.setText(CompactNumberFormatter.formatShortCount(Integer.valueOf(Math.max(1, reelItem.details.viewerCount))));
                } else {
                    liveReel.viewCount.setText("0");
                }
            }
        }
        // The zero-rating banner follows one feature key of the session's live config, previews
        // included.
        boolean containsKey = LiveManagers.getInstance(session).getConfig().features.contains("ig_zero_rating_data_banner");
        LazyView lazyView = liveReel.zeroRatingBanner;
        int i = containsKey ? 0 : 8;
        lazyView.setVisibility(i);
        // Each bind installs a fresh detector, replacing the earlier listener; taps and flings
        // read the holder's viewer at event time.
        SwipeDetector swipeDetector = new SwipeDetector(liveReel.reelLayout.getContext());
        GestureDetector gestureDetector = new GestureDetector(liveReel.reelLayout.getContext(), new ReelSwipeGestureListener(liveReel, swipeDetector));
        liveReel.reelLayout.setOnTouchListener(new DetectorTouchListener(gestureDetector));
    }

    /**
     * Ended state with a message: hides live labels, dims the overlay and lets flings on it reach
     * the viewer. Needs liveReel.item bound, since the SSI body names its owner.
     */
    public static void showEndedState(UserSession session, LiveReelHolder liveReel, boolean isCheckpointed, String checkpointedReason) {
        LiveReelHolder.setLiveVisible(liveReel, false);
        applyBackground(liveReel, com.gb.atnfas.R.color.black_50_transparent, true);
        LiveErrorHolder suggestedVideos = liveReel.getErrorHolder();
        Context context = liveReel.reelLayout.getContext();
        // Both the flag and the exact reason are required; isCheckpointed true with any other
        // reason, or null, gives the regular ended texts.
        boolean isSSICheckpointed =
                isCheckpointed && "ssi_reason".equals(checkpointedReason);
        String bodyText = isSSICheckpointed
                ? context.getString(R.string.live_video_ssi_checkpointed_body, liveReel.item.owner.getUsername()) : context
                .getString(R.string.go_live_suggestion);
        String titleText = isSSICheckpointed
                ? context.getString(R.string.live_video_ssi_checkpointed_title)
                : context.getString(R.string.live_video_ended_gratitude);
        suggestedVideos.root.setVisibility(View.VISIBLE);
        suggestedVideos.bodyText.setText(bodyText);
        suggestedVideos.bodyText.setVisibility(View.VISIBLE);
        suggestedVideos.titleText.setText(titleText);
        suggestedVideos.titleText.setVisibility(View.VISIBLE);
        suggestedVideos.resourceButton.setVisibility(isSSICheckpointed ? 0 : 8);
        // The null on the other path removes a help listener left by an earlier SSI call.
        suggestedVideos.resourceButton.setOnClickListener(isSSICheckpointed
                ? new HelpLinkClickListener(liveReel, session) : null);
        // Built once per error holder and reused by later calls.
        if (suggestedVideos.pillDrawable == null) {
            suggestedVideos.pillDrawable =
                    new PillDrawable(context.getString(R.string.go_live_button), context.getResources()
                            .getDimension(R.dimen.font_medium),
                            context.getResources().getColor(com.gb.atnfas.R.color.black), context.getResources()
                            .getColor(R.color.white));
            suggestedVideos.pillDrawable.setStyle(true, true);
        }
        suggestedVideos.goLiveButton.setBackgroundDrawable(suggestedVideos.pillDrawable);
        suggestedVideos.goLiveButton.setOnClickListener(new ReelViewerClickListener(liveReel));
        suggestedVideos.goLiveButton.setVisibility(View.VISIBLE);
    }
}
