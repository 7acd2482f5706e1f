/*
 * Runs a clamshell-style open animation over the activity window. The constructor inflates the
 * clamshell_background layers, creates a touch-swallowing interceptor layout and builds a spring.
 * startTransition takes the caller's views, pushes the top views up and the bottom views down,
 * hides the content and overlay, hands the video player to the animating video view and sets the
 * spring going. Each spring update in a moves the views and fades the content in; b puts
 * everything back at rest, returns the player to the content view, removes both layers from the
 * decor view and marks the host idle.
 */
package com.bririnix.explore.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.explore.adapters.ClamshellTransitionHandler;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.video.player.playback.VideoPlayer;
import com.dalnera.common.ui.listener.UiListener;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;
import com.dalnera.common.ui.widget.video.VideoContainer;

import java.util.List;

/**
 * Spring-driven clamshell transition: top and bottom views slide apart while the
 * animating video view moves with the spring and the content view fades in.
 */
public final class ClamshellTransition extends com.facebook.l.c {
    /**
     * Shared by every instance, since each constructor builds its own spring from this one config.
     */
    private static final com.facebook.l.f springConfig = com.facebook.l.f.b(0.5d, 3.0d);
    public final View backgroundView;
    private final View bottomForeground;
    private List<View> bottomViews;
    private final float baseOffset;
    private int bottomHeight;
    private View contentView;
    public final View container;
    public final ImageView thumbnail;
    private List<ViewGroup> clippingParents;
    public final ViewGroup decorView;
    public float dragOffset;
    public final boolean animated;
    public final TouchInterceptorFrameLayout interceptorLayout;
    public final UiListener listener;
    public final FeedItem mediaItem;
    public final MediaFrameLayout mediaFrame;
    public final int position;
    private final int screenHeight;
    private final com.facebook.l.e spring;
    public final String sourceId;
    public final String sourceKey;
    public final SponsoredInfo sponsoredInfo;
    public ClamshellTransitionHandler transitionHost;
    private final View topForeground;
    private List<View> topViews;
    private int topHeight;
    private View overlayView;
    public final MediaFrameLayout videoView;
    public final ImageView animatingImageView;
    public VideoPlayer videoPlayer;

    public ClamshellTransition(Context context, String sourceId, String sourceKey, FeedItem mediaItem, Activity activity, ViewGroup container, ImageView thumbnail, MediaFrameLayout mediaFrame, VideoPlayer videoPlayer, SponsoredInfo sponsoredInfo, float internalOffset, int position, boolean shouldForwardScroll, UiListener backHandler) {
        // The spring is built from the shared config, has its b flag set, and is then given this
        // instance, whose a, b and c overrides below react to it.
        com.facebook.l.e newSpring = com.facebook.l.v.c().a().a(springConfig);
        newSpring.b = true;
        this.spring = newSpring.a(this);
        this.sourceId = sourceId;
        this.sourceKey = sourceKey;
        this.mediaItem = mediaItem;
        this.decorView = (ViewGroup) activity.getWindow().getDecorView();
        this.container = container;
        this.thumbnail = thumbnail;
        this.mediaFrame = mediaFrame;
        this.interceptorLayout = new TouchInterceptorFrameLayout(context);
        // The interceptor's listener returns true for every event, so touches that reach this
        // layout are consumed while the transition is on screen.
        this.interceptorLayout.setTouchInterceptor(new ConsumeTouchListener(this));
        this.backgroundView = LayoutInflater.from(activity).inflate(R.layout.clamshell_background, null);
        this.topForeground = this.backgroundView.findViewById(R.id.foreground_top);
        this.bottomForeground = this.backgroundView.findViewById(R.id.foreground_bottom);
        this.videoView = (MediaFrameLayout) this.backgroundView.findViewById(R.id.animating_video_view);
        // Copies the item's aspect ratio so the animating video view is sized like the media it
        // stands in for.
        this.videoView.aspectRatio = mediaItem.getAspectRatio();
        this.animatingImageView = (ImageView) this.backgroundView.findViewById(R.id.animating_image_view);
        this.videoPlayer = videoPlayer;
        this.sponsoredInfo = sponsoredInfo;
        this.baseOffset = internalOffset;
        this.position = position;
        // Used only to pin the bottom foreground to the bottom edge of the screen in
        // startTransition.
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        this.animated = shouldForwardScroll;
        this.listener = backHandler;
    }

    /**
     * Returns false, after removing the layers and marking the host idle, when contentView is
     * null; otherwise it appends to the caller's topViews and bottomViews lists, so both must be
     * mutable, and overlayView and clippingParents must not be null.
     */
    public final boolean startTransition(View contentView, View overlayView, int topHeight, int bottomHeight, List<ViewGroup> clippingParents, List<View> topViews, List<View> bottomViews, ClamshellTransitionHandler transitionHost) {
        this.transitionHost = transitionHost;
        this.contentView = contentView;
        if (this.contentView != null) {
            this.overlayView = overlayView;
            this.topHeight = topHeight;
            this.bottomHeight = bottomHeight;
            this.clippingParents = clippingParents;
            this.topViews = topViews;
            this.bottomViews = bottomViews;
            // Turns clipping off so views moved outside their parents' bounds stay visible during
            // the animation; b turns it back on.
            for (int i = 0; i < this.clippingParents.size(); i++) {
                this.clippingParents.get(i).setClipChildren(false);
                this.clippingParents.get(i).setClipToPadding(false);
            }
            FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) this.topForeground.getLayoutParams();
            topParams.height = this.topHeight;
            this.topForeground.setLayoutParams(topParams);
            // The foregrounds and the content view join the caller's lists so the same translation
            // loops move them with the rest.
            this.topViews.add(this.topForeground);
            FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) this.bottomForeground.getLayoutParams();
            bottomParams.height = this.bottomHeight;
            // Anchors the bottom foreground at the screen's bottom edge, e.g. a 1920 px screen
            // with a bottomHeight of 300 gives a top margin of 1620.
            bottomParams.topMargin = this.screenHeight - this.bottomHeight;
            this.bottomForeground.setLayoutParams(bottomParams);
            this.bottomViews.add(this.bottomForeground);
            this.bottomViews.add(this.contentView);
            // Start with the clamshell closed: top views above, bottom views below
            for (int i = 0; i < this.topViews.size(); i++) {
                this.topViews.get(i).setTranslationY(-this.topHeight);
            }
            for (int i = 0; i < this.bottomViews.size(); i++) {
                this.bottomViews.get(i).setTranslationY(this.bottomHeight);
            }
            // Both start fully transparent: a fades the content in with the spring, and b sets the
            // overlay straight to full opacity at the end.
            this.contentView.setAlpha(0.0f);
            this.overlayView.setAlpha(0.0f);
            // The spring is given the drag offset less the base offset, e.g. a dragOffset of 0 and
            // an internalOffset of 40 give -40.
            this.spring.b(this.dragOffset - this.baseOffset);
            if (this.videoPlayer != null) {
                // The player plays in the animating video view during the transition; b moves it
                // to the content view at the end.
                this.videoPlayer.setContainer(this.videoView);
                this.videoView.requestLayout();
            }
        } else {
            // Without a content view nothing is set up, so the layers are torn down at once and
            // the host stops waiting on the animation.
            finishTransition(this.transitionHost);
        }
        return this.contentView != null;
    }

    /** Removes the transition layers from the window and marks the host as idle. */
    private void finishTransition(ClamshellTransitionHandler handler) {
        this.decorView.removeView(this.interceptorLayout);
        this.decorView.removeView(this.backgroundView);
        handler.isAnimating = false;
    }

    /**
     * Spring updates. value and endValue here drive every moved view and the content fade.
     */
    @Override
    public final void a(com.facebook.l.e spring) {
        int i;
        double value = spring.d.a;
        double endValue = spring.h;

        // The video view rises by the spring's value, e.g. a value of 120 gives a translationY of
        // -120.
        this.videoView.setTranslationY((float) (-value));

        float offset = (float) com.facebook.l.k.a(value, (double) 0.0f, endValue, (double) 0.0f, this.topHeight);
        // Top views sit at offset - topHeight: offset of 0 keeps them raised by topHeight, offset equal to
        // topHeight puts them at 0.
        for (i = 0; i < this.topViews.size(); i++) {
            this.topViews.get(i).setTranslationY(offset - ((float) this.topHeight));
        }
        offset = (float) com.facebook.l.k.a(value, (double) 0.0f, endValue, (double) 0.0f, this.bottomHeight);
        i = 0;
        // Mirror of the top views: bottomHeight - offset starts them below and brings them to 0 when offset
        // reaches bottomHeight.
        while (i < this.bottomViews.size()) {
            this.bottomViews.get(i).setTranslationY(((float) this.bottomHeight) - offset);
            i++;
        }

        // Alpha is value over endValue, e.g. 30 of 120 gives 0.25.
        this.contentView.setAlpha((float) (value / endValue));
    }

    /**
     * Puts the final layout in place: clipping restored, the player moved to the content view, the
     * overlay fully shown and every listed view at translation 0. The content view is cast to
     * VideoContainer, so it must be one whenever a player is set. The teardown matches
     * finishTransition.
     */
    @Override
    public final void b(com.facebook.l.e spring) {
        for (int i = 0; i < this.clippingParents.size(); i++) {
            this.clippingParents.get(i).setClipChildren(true);
            this.clippingParents.get(i).setClipToPadding(true);
        }
        if (this.videoPlayer != null) {
            this.videoPlayer.setContainer((VideoContainer) this.contentView);
            this.contentView.requestLayout();
        }
        this.overlayView.setAlpha(1.0f);
        for (int i = 0; i < this.topViews.size(); i++) {
            this.topViews.get(i).setTranslationY(0.0f);
        }
        for (int i = 0; i < this.bottomViews.size(); i++) {
            this.bottomViews.get(i).setTranslationY(0.0f);
        }
        ClamshellTransitionHandler clamshellTransitionHandler = this.transitionHost;
        this.decorView.removeView(this.interceptorLayout);
        this.decorView.removeView(this.backgroundView);
        clamshellTransitionHandler.isAnimating = false;
    }

    /**
     * No action is taken for this spring callback.
     */
    @Override
    public final void c(com.facebook.l.e spring) {

    }
}
