package com.bririnix.canvas;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.canvas.adapter.CanvasAdapter;
import com.bririnix.canvas.adapter.SwipeToOpenController;
import com.bririnix.canvas.core.model.data.ElementGroup;
import com.bririnix.canvas.cache.CanvasListener;
import com.bririnix.canvas.playback.CanvasPlaybackController;
import com.bririnix.canvas.playback.PlaybackFlags;
import com.bririnix.canvas.state.CanvasPageState;
import com.bririnix.canvas.state.ImpressionTracker;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.tilt.view.TiltController;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.animation.AnimationEndListener;

/**
 * The canvas screen's presenter: holds what one bound canvas shows (its view, list, adapter and
 * page state, the media, playback and swipe-to-open helpers, the ids its actions log with) and
 * slides the content in from contentOffset once the list has laid out, and back out on close,
 * fading the background with it.
 */
public class TranslateAnimator {
    public final OverlayController fragment;
    public final Context context;
    public final UserSession userSession;
    /** The canvas view; its tag is the CanvasViewTag of the views the binding fills. */
    private final View view;
    /** The view of the hosting fragment that the canvas view is added to. */
    public View container;
    /** Darkens behind the content while it slides; left clear when fadeDisabled. */
    public final View backgroundView;
    /** The sliding part of the canvas. */
    public final View contentView;
    public final RecyclerView recyclerView;
    public final CanvasAdapter adapter;
    public final CanvasState state;
    public final PlaybackFlags playbackFlags = new PlaybackFlags();
    public CanvasPlaybackController playbackController;
    public final CanvasPageState pageState = new CanvasPageState();
    public final PageDragController pageDragController;
    public CanvasMediaBinder mediaBinder;
    /** How far down the list the viewer has scrolled, for the bound canvas. */
    public final CanvasScrollHelper scrollHelper;
    public TiltController tiltController;
    public SwipeToOpenController swipeController;
    public ImpressionTracker impressionTracker;
    /** Told when the content has slid out. */
    public CanvasListener callback;
    public FeedRowListener feedCallback;
    /** The feed item whose canvas this is, with the ids its actions log with. */
    public FeedItem mediaModel;
    public String trackingToken;
    public AnalyticsSession analyticsModule;
    public String canvasId;
    public String sessionId;
    public String source;
    /** How far below its resting place the content starts and ends. */
    public float contentOffset;
    public boolean fadeDisabled;
    public boolean hideBackground;
    public boolean audioTooltipEnabled;
    /** Set once the list has laid out. */
    boolean layoutReady;
    /** Set once the canvas data has been bound. */
    public boolean attached;
    /** An open was asked for and has not run yet. */
    boolean openPending = true;
    int animationState = AnimationState.IDLE;
    final AnimationEndListener endListener = new CanvasDismissListener(this);
    private final CanvasBarAnimationListener barListener = new CanvasBarAnimationListener(this);

    public TranslateAnimator(OverlayController fragment, UserSession userSession, View view) {
        this.fragment = fragment;
        this.context = view.getContext();
        this.userSession = userSession;
        this.view = view;
        CanvasViewTag tag = new CanvasViewTag(view);
        view.setTag(tag);
        this.backgroundView = view;
        this.contentView = tag.root;
        this.recyclerView = tag.listView;
        this.scrollHelper = new CanvasScrollHelper(this.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setSpanSizeLookup(new CanvasSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new CanvasAdapter(new ElementGroup(null), this, context);
        recyclerView.setAdapter(adapter);
        this.state = new CanvasState(adapter, playbackFlags, this);
        this.pageDragController = new PageDragController(context);
        // A drag that starts on the swipe-to-open area goes to the page drag's callbacks.
        tag.swipeFooter().setOnTouchListener(new TouchReleaseListener(this.pageDragController));
        this.tiltController = new TiltController(context);
        this.contentOffset = context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The canvas view. */
    public View getView() {
        return view;
    }

    /**
     * Slides the content in once the data is bound and the list has laid out, if an open is
     * pending and nothing is moving.
     */
    public void animateToOpenOnReady() {
        if (!openPending || !layoutReady || !attached || animationState != AnimationState.IDLE) {
            return;
        }
        openPending = false;
        contentView.setVisibility(View.VISIBLE);
        animationState = AnimationState.OPENING;
        animateTo(contentOffset, 0.0f);
    }

    /** Slides the content out; the callback hears onClosed() at the end. */
    public void close() {
        if (animationState == AnimationState.CLOSING) {
            return;
        }
        openPending = false;
        tiltController.sensor.unregister();
        animationState = AnimationState.CLOSING;
        animateTo(contentView.getTranslationY(), contentOffset);
    }

    /** Moves the content from one vertical offset to another. */
    public void animateTo(float from, float to) {
        AnimationBuilder animation = AnimationBuilder.of(contentView).reset().withDefaults().translateY(from, to);
        animation.updateListener = new CanvasAnimationUpdateListener(this);
        animation.endListener = barListener::onAnimationComplete;
        animation.start();
    }
}
