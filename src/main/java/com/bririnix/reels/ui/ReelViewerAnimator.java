/*
 * Moves the reel viewer between a source on screen (a tray row, a list row or a feed header) and
 * full screen by drawing a copy of the viewer in an overlay container attached to the activity's
 * content view. Revealing goes through animateReveal, which binds the overlay's active viewer,
 * places it over the source with applyProgress(0) and starts the spring. Dismissing starts in
 * prepareForDismiss, which binds the viewer at the dragged transform and waits in DISMISS_PENDING.
 * One of animateFromRecycler, animateFromListView, finishAnimation or animateFromListRow then
 * picks the rects to return to and calls open. The spring callbacks feed each progress value into
 * applyProgress and finish the run, and the state field decides which entry points act.
 */
package com.bririnix.reels.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.bririnix.notifications.banner.NotificationBannerController;
import com.bririnix.reels.header.view.ReelHeaderHolder;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ItemLocator;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelPositionProvider;
import com.bririnix.reels.model.ReelRowViewHolder;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.model.ReplyStateHelper;
import com.bririnix.reels.api.model.ReelSurveyTarget;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.bririnix.reels.ui.tray.ReelTarget;
import com.bririnix.reels.viewer.ReelViewState;
import com.bririnix.reels.viewer.LiveReelBinder;
import com.bririnix.reels.viewer.NoOpReelListener;
import com.bririnix.reels.viewer.LiveReelHolder;
import com.bririnix.reels.viewer.ReelAdBinder;
import com.bririnix.reels.viewer.ReelAdCallbacks;
import com.bririnix.reels.viewer.ReelAdHolder;
import com.bririnix.reels.viewer.ReelItemBinder;
import com.bririnix.reels.viewer.ReelItemViewHolder;
import com.bririnix.reels.viewer.ReelViewerViewHolder;
import com.bririnix.reels.viewer.SponsoredReelBinder;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.ViewUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationConstants;
import com.dalnera.user.account.User;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ReelViewerAnimator implements com.facebook.l.h {
    /**
     * forActivity puts each animator it creates here under its random id, which is also its token.
     */
    public static final Map<String, ReelViewerAnimator> instances = new com.dalnera.common.f.b.o().a().b().c();
    private View sponsoredView;
    private View previewAdView;
    private View previewSponsoredView;
    private LiveReelHolder liveHolder;
    private ReelAdHolder adHolder;
    private ReelViewerViewHolder sponsoredHolder;
    private ReelViewerViewHolder previewSponsoredHolder;
    private ReelAdHolder previewAdHolder;
    /**
     * Set by animateReveal, which uses it for progress, onRevealComplete and onRevealCancelled;
     * applyProgress reports progress to it only while activeCallback is null.
     */
    private TransitionListener transitionListener;
    /**
     * The callback of the current return run, set by open; it gets progress and onComplete, then
     * b() clears it after completion.
     */
    private ViewerCallback activeCallback;
    /**
     * The caller's callback, kept so that bindRecyclerRow can still hand it on after a deferred
     * scroll, and so that clearCallback can drop it.
     */
    public ViewerCallback viewerCallback;
    /**
     * Passed to onComplete as true only when the feed source is also MAIN_FEED_TRAY.
     */
    public boolean notifyMainFeedTray;
    /**
     * Where the floating avatar ends at progress 1: fixed margins during a reveal, and the bounds
     * of the viewer's header avatar during a dismissal.
     */
    private RectF avatarTargetRect;
    /**
     * The reel after the dismissed one; bindRecyclerRow scrolls toward it when the current item is
     * the last.
     */
    private Reel nextReel;
    public ReelItem currentItem;
    /**
     * The transform at progress 1: animateReveal sets 0, 0 and scale 1 (full screen), while
     * prepareForDismiss copies the user's drag so the return starts where the finger left the
     * viewer.
     */
    private float targetTranslationX;
    private float targetTranslationY;
    /**
     * Handed to the spring by open; animateReveal sets it to 0 and prepareForDismiss sets it from
     * the drag.
     */
    private float initialVelocity;
    private float targetScale;
    public FeedSource feedSource;
    /** The reel and the position the last reveal opened, which a closing may return to. */
    public String targetReelId;
    /**
     * Stays -1 until the first reveal; finishAnimation compares it with the position it is given.
     */
    public int targetPosition = -1;
    public boolean playbackEnabled;
    public RectF sourceAvatarRect;
    public RectF sourceRect;
    public Reel reel;
    /** Names this animator in the viewer's arguments (its id in instances), so that the viewer can find it. */
    public final String token;
    /**
     * A private copy of the set passed to prepareForDismiss, so later changes to the caller's set
     * do not reach it.
     */
    public Set<ReelSurveyTarget> textCaches;
    private View previewReelView;
    private ReelItemViewHolder previewReelHolder;
    private ReelItemView trayItemView;
    private View liveView;
    private View adView;
    /**
     * Moves IDLE to REVEALING (animateReveal) to REVEALED (b), then to VIEWER_SHOWN (close),
     * DISMISS_PENDING (prepareForDismiss), DISMISSING (open) and back to IDLE (b); dismiss() jumps
     * from REVEALING or DISMISS_PENDING to IDLE.
     */
    public int state = ReelViewerState.IDLE;
    /**
     * The active view's alpha at progress 0, from scaleFor: 0.2 for a dimmed reel that can
     * animate, otherwise 1.
     */
    private float startAlpha = 1.0F;
    public final String id;
    private final Context context;
    private final ViewGroup animatorView;
    private final Resources resources;
    /**
     * These pixel sizes place the floating avatar's target rect during a reveal.
     */
    private final int attributionMarginLeft;
    private final int attributionMarginTop;
    private final int avatarSize;
    private final int liveAttributionMarginTop;
    private final View reelView;
    private final View shadowView;
    /**
     * The floating avatar that travels from the source avatar to the viewer's header avatar;
     * applyProgress scales it against its own layout width.
     */
    private final IgImageView animatedProfilePicture;
    /**
     * Holder of reelView, the active view for reels that are neither live, ad nor sponsored.
     */
    private final ReelItemViewHolder reelHolder;
    private final ViewGroup rootView;
    /**
     * Display height in pixels; used as the overlay's height and for the offscreen rect in
     * resolveRect.
     */
    private final int screenHeight;
    private final com.facebook.l.e spring;
    private final UserSession userSession;
    private final User currentUser;

    /**
     * Builds the overlay once per activity root. The container is inflated without attaching it;
     * it is added to rootView only while a transition runs.
     */
    private ReelViewerAnimator(String id, ViewGroup rootView, UserSession userSession) {
        this.id = id;
        token = id;
        context = rootView.getContext();
        animatorView = (ViewGroup) LayoutInflater.from(context)
                .inflate(com.bririnix.android.R.layout.layout_reel_viewer_animator, rootView, false);
        resources = context.getResources();
        attributionMarginLeft = resources.getDimensionPixelSize(com.bririnix.android.R.dimen.reel_attribution_margin_left);
        attributionMarginTop = resources.getDimensionPixelSize(com.bririnix.android.R.dimen.reel_attribution_margin_top);
        // The avatar size is read from the layout_height of the Avatar_Reel style, with 0 when the
        // attribute is missing; the TypedArray must be recycled after use.
        TypedArray array = context.obtainStyledAttributes(com.bririnix.android.R.style.Avatar_Reel,
                new int[]{android.R.attr.layout_height});
        avatarSize = array.getDimensionPixelSize(0, 0);
        array.recycle();
        // Centers the avatar against the live button height: a 40px button and a 24px avatar give
        // (40 - 24) / 2 = 8px.
        liveAttributionMarginTop = (resources.getDimensionPixelSize(com.bririnix.android.R.dimen.iglive_button_height) - avatarSize) / 2;
        reelView = ReelItemBinder.createView(context, animatorView, null, null);
        // -1 as an ARGB int has every channel at its full value, which is opaque white.
        reelView.setBackgroundColor(-1);
        // Index 0 holds the active view; syncViewOrder and prepareForDismiss depend on that slot,
        // with the preview slot at index 1.
        animatorView.addView(reelView, 0);
        shadowView = LayoutInflater.from(context).inflate(com.bririnix.android.R.layout.layout_reel_shadow_gradient, rootView, false);
        animatorView.addView(shadowView);
        // The shadow sits above the active view and covers the whole container.
        ViewUtil.matchParentSize(animatorView, shadowView);
        animatedProfilePicture = (IgImageView) animatorView.findViewById(com.bririnix.android.R.id.animated_profile_picture);
        animatedProfilePicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The binder stores the holder as the view's tag, as do the lazy getters below.
        reelHolder = (ReelItemViewHolder) reelView.getTag();
        this.rootView = rootView;
        screenHeight = resources.getDisplayMetrics().heightPixels;
        spring = com.facebook.l.v.c().a().a(AnimationConstants.DEFAULT_SPRING);
        this.userSession = userSession;
        currentUser = userSession.user;
    }

    /**
     * The result serves as startAlpha rather than as a scale: 0.2 only for a dimmed reel that
     * canAnimateReel allows, else 1.
     */
    private static float scaleFor(Reel reel, FeedSource feedSource) {
        return reel.isDimmed() && canAnimateReel(feedSource, reel) ? 0.2F : 1.0F;
    }

    /**
     * Gets the row of the current reel and item from the adapter. When that fails and the reel
     * belongs to the signed-in user, it returns the first position the provider finds for any reel
     * from ReplyStateHelper; otherwise it returns -1.
     */
    private int findPosition(ReelPositionProvider provider) {
        int position = provider.getPosition(reel, currentItem);
        if (position == -1 && userSession.user.equals(reel.owner.getUser())) {
            // The user's own reel may be listed under another entry of the tray
            Iterator<Reel> iterator = ReplyStateHelper.getInstance(userSession).getReels().iterator();
            while (iterator.hasNext()) {
                int ownPosition = provider.getPosition(iterator.next());
                if (ownPosition != -1) {
                    return ownPosition;
                }
            }
        }
        return position;
    }

    /**
     * A null rect stands for a source that is not on screen: a screen-sized rect just below the
     * screen, so the viewer slides off the bottom. With width 1080 and height 1920 it is (0, 1920,
     * 1080, 3840), whose center is 1920px below the screen's center.
     */
    private RectF resolveRect(RectF rect) {
        return rect == null ? new RectF(0.0F, screenHeight, rootView.getWidth(), screenHeight * 2) : rect;
    }

    /**
     * Walks up to the top parent activity so that nested activities share one animator. That
     * animator is cached in a tag on the content view and created with a random UUID only on first
     * use.
     */
    public static ReelViewerAnimator forActivity(Activity activity, UserSession userSession) {
        Activity root = activity;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        ViewGroup group = (ViewGroup) root.findViewById(android.R.id.content);
        ReelViewerAnimator animator = (ReelViewerAnimator) group.getTag(com.bririnix.android.R.id.reel_viewer_animator);
        if (animator == null) {
            String animatorId = UUID.randomUUID().toString();
            animator = new ReelViewerAnimator(animatorId, group, userSession);
            group.setTag(com.bririnix.android.R.id.reel_viewer_animator, animator);
            instances.put(animatorId, animator);
        }
        return animator;
    }

    /**
     * Puts every view at one point of the transition. Each value comes from k.a, given progress,
     * the range 0 to 1, a start value from the source rect and an end value from the target
     * fields. The scale starts from the source's share of the root width and is clamped to [0, 2].
     * Translations start at the offset of the source center from the screen center: a source
     * centered at (200, 300) on 1080 by 1920 gives (-340, -660).
     */
    private void applyProgress(float progress) {
        float scale = (float) Math.min(Math.max((float) com.facebook.l.k.a(progress, 0.0, 1.0,
                sourceRect.width() * 1.0F / rootView.getWidth(), targetScale), 0.0), 2.0);
        float halfWidth = rootView.getWidth() / 2.0F;
        float halfHeight = screenHeight / 2.0F;
        float centerX = sourceRect.centerX();
        float centerY = sourceRect.centerY();
        float translationX = (float) com.facebook.l.k.a(progress, 0.0, 1.0, centerX - halfWidth, targetTranslationX);
        float translationY = (float) com.facebook.l.k.a(progress, 0.0, 1.0, centerY - halfHeight, targetTranslationY);
        // For example, with startAlpha 0.2 and progress 0.5 the alpha is 0.2 + 0.8 * 0.5 = 0.6.
        float alpha = startAlpha + (1.0F - startAlpha) * progress;
        // The crossfade runs only while returning, for a reel that can animate, once the matching
        // preview holder reports its image loaded; a live reel never qualifies. At progress 0 the
        // preview reaches startAlpha and the active view 0.
        if (state == ReelViewerState.DISMISSING && canAnimateReel(feedSource, reel)
                && (reel != null && reel.ad != null ? getPreviewAdHolder().imageHolder.loaded
                        : reel != null && reel.liveBroadcast != null ? false
                        : reel != null && reel.isSponsored() ? getPreviewSponsoredHolder().imageHolder.loaded
                        : getPreviewReelHolder().imageHolder.loaded)) {
            // Cross-fade the preview underneath while the active viewer fades in
            float previewAlpha = (1.0F - progress) * startAlpha;
            View view = getPreviewView();
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationX(translationX);
            view.setTranslationY(translationY);
            view.setAlpha(previewAlpha);
            alpha = progress;
        }
        applyTransform(scale, translationX, translationY, alpha);
        // Set only by bindRecyclerRow, so only tray rows follow the progress.
        if (trayItemView != null) {
            trayItemView.setProgress(progress);
        }
        // The end width is the target avatar width times targetScale. It is divided by the layout
        // width, which updateAnimatedProfilePicture set to the source avatar width, so the scale
        // is relative to that size: a 120px source and a 96px target at scale 1 end at 0.8. With
        // the pivot at 0, 0, the translations place the top-left corner.
        if (sourceAvatarRect != null) {
            int targetWidth = (int) avatarTargetRect.width();
            float avatarScale = (float) com.facebook.l.k.a(progress, 0.0, 1.0, sourceAvatarRect.width(),
                    targetWidth * targetScale) / animatedProfilePicture.getLayoutParams().width;
            animatedProfilePicture.setScaleX(avatarScale);
            animatedProfilePicture.setScaleY(avatarScale);
            animatedProfilePicture.setPivotX(0.0F);
            animatedProfilePicture.setPivotY(0.0F);
            float avatarX = (float) com.facebook.l.k.a(progress, 0.0, 1.0, sourceAvatarRect.left, avatarTargetRect.left);
            animatedProfilePicture.setTranslationX(avatarX);
            float avatarY = (float) com.facebook.l.k.a(progress, 0.0, 1.0, sourceAvatarRect.top, avatarTargetRect.top);
            animatedProfilePicture.setTranslationY(avatarY);
        }
        // During a return the return callback hears progress in place of the reveal listener.
        if (activeCallback != null) {
            activeCallback.onProgress(progress);
        } else if (transitionListener != null) {
            transitionListener.onProgress(progress);
        }
        // applyTransform has just set the shadow's alpha to 1, so this line decides its final
        // value, 1 - progress.
        if (shadowView.getVisibility() == View.VISIBLE) {
            shadowView.setAlpha(1.0F - progress);
        }
    }

    /**
     * Moves the active view and, when visible, the shadow together. prepareForDismiss also calls
     * it directly to pin the viewer at the drag's transform.
     */
    private void applyTransform(float scale, float translationX, float translationY, float alpha) {
        View view = getActiveView();
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
        view.setAlpha(alpha);
        if (shadowView.getVisibility() == View.VISIBLE) {
            shadowView.setScaleX(scale);
            shadowView.setScaleY(scale);
            shadowView.setTranslationX(translationX);
            shadowView.setTranslationY(translationY);
            shadowView.setAlpha(1.0F);
        }
    }

    /**
     * Also keeps the callback as viewerCallback, which clearCallback can later drop.
     */
    public final void openWithCallback(RectF avatarRect, RectF rect, ViewerCallback callback) {
        viewerCallback = callback;
        open(avatarRect, rect, viewerCallback, false);
    }

    /**
     * Starts the return. A null avatarRect hides the floating avatar (4 is INVISIBLE, 0 is
     * VISIBLE), and a null rect makes the viewer leave below the screen.
     */
    private void open(RectF avatarRect, RectF rect, ViewerCallback callback, boolean ignored) {
        sourceAvatarRect = avatarRect;
        sourceRect = resolveRect(rect);
        activeCallback = callback;
        updateAnimatedProfilePicture();
        // From here b() treats the spring's end as a finished dismissal.
        state = ReelViewerState.DISMISSING;
        animatorView.setVisibility(View.VISIBLE);
        getActiveView().setVisibility(View.VISIBLE);
        getActiveView().setAlpha(1.0F);
        // The preview is shown at alpha 0 on a hardware layer, ready for the crossfade in
        // applyProgress.
        if (canAnimateReel(feedSource, reel)) {
            getPreviewView().setVisibility(View.VISIBLE);
            getPreviewView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            getPreviewView().setAlpha(0.0F);
        }
        // With the shadow GONE, applyTransform and applyProgress leave it alone for this run.
        shadowView.setVisibility(View.GONE);
        shadowView.setAlpha(1.0F);
        animatedProfilePicture.setVisibility(avatarRect == null ? 4 : 0);
        spring.b(this);
        // Puts the views at the target transform, which is where the viewer currently is, before
        // the spring is restarted from 1.
        applyProgress(1.0F);
        spring.b = true;
        spring.a(1.0, true);
        spring.a(this);
        spring.c(initialVelocity);
        spring.b(0.0);
        // Leaves out SYSTEM_UI_FLAG_FULLSCREEN, which the reveal set, so the status bar can come
        // back.
        animatorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Acts only while a dismissal waits. When the list has not been laid out yet, the lookup is
     * deferred to a global layout listener, ScrollAfterLayout, with the same arguments.
     */
    public final void animateFromRecycler(RecyclerView view, ViewerCallback callback, FeedSource feedSource) {
        if (state == ReelViewerState.DISMISS_PENDING) {
            getActiveView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            animatedProfilePicture.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            viewerCallback = callback;
            int position = findPosition((ReelPositionProvider) view.getAdapter());
            if (android.support.v4.view.ViewCompat.isLaidOut(view)) {
                bindRecyclerRow(this, view, feedSource, position);
            } else {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollAfterLayout(this, view, feedSource, position));
            }
        }
    }

    /**
     * Tolerates null because preview views are created lazily.
     */
    private static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * Does not record a callback, unlike animateFromRecycler. A row that is not found makes the
     * viewer leave below the screen with no callback; a found row is handled after the next layout
     * by ListScrollListener.
     */
    public final void animateFromListView(ListView view) {
        if (state == ReelViewerState.DISMISS_PENDING) {
            getActiveView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            animatedProfilePicture.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            int position = findPosition((ReelPositionProvider) view.getAdapter());
            if (position < 0) {
                open(null, null, null, false);
            } else {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ListScrollListener(this, view, position));
            }
        }
    }

    @Override
    public final void a(com.facebook.l.e updatedSpring) {
        // Hands the value read from the spring's d.a to applyProgress, so reveal and return frames
        // both go through it.
        applyProgress((float) updatedSpring.d.a);
    }

    /**
     * Picks the binder in the same order as getActiveView: live, then ad, then sponsored, then
     * plain. Playback runs only when playbackEnabled is set and suppressPlayback is not; the live
     * binder takes neither flag.
     */
    private void bindActiveViewer(ReelViewModel viewModel, ReelItem item, int position, boolean suppressPlayback) {
        if (reel.liveBroadcast != null) {
            LiveReelBinder.bindReel(userSession, getLiveHolder(), viewModel, item, new ReelViewState(), feedSource);
        } else if (reel.ad != null) {
            ReelAdBinder.bind(userSession, getAdHolder(), viewModel, item, viewModel.getItems().size(), position,
                    feedSource, playbackEnabled && !suppressPlayback);
        } else if (reel.isSponsored()) {
            SponsoredReelBinder.bind(userSession, getSponsoredHolder(), viewModel, item, feedSource,
                    viewModel.getItems().size(), position,
                    com.dalnera.common.util.lang.ObjectUtil.equal(currentUser, viewModel.reel.owner.getUser()));
        } else {
            ReelItemBinder.bind(userSession, reelHolder, viewModel, item, feedSource, viewModel.getItems().size(),
                    position, com.dalnera.common.util.lang.ObjectUtil.equal(currentUser, viewModel.reel.owner.getUser()),
                    playbackEnabled && !suppressPlayback);
        }
    }

    public final void prepareForDismiss(ReelViewModel viewModel, ReelItem item, Set<ReelSurveyTarget> caches,
            FeedSource feedSource, float translationX, float translationY, float velocity, float scale,
            boolean notifyMainFeedTray, ReelViewModel nextViewModel) {
        // Acts only after close() has handed over to the real viewer; in any other state it does
        // nothing.
        if (state == ReelViewerState.VIEWER_SHOWN) {
            startAlpha = scaleFor(viewModel.reel, feedSource);
            this.feedSource = feedSource;
            reel = viewModel.reel;
            nextReel = nextViewModel != null ? nextViewModel.reel : null;
            // A copy, so later changes to the caller's set do not reach it.
            textCaches = new HashSet<>();
            textCaches.addAll(caches);
            currentItem = item;
            targetTranslationX = translationX;
            targetTranslationY = translationY;
            initialVelocity = velocity;
            targetScale = scale;
            this.notifyMainFeedTray = notifyMainFeedTray;
            // The right variant must sit at index 0 before it is bound and transformed.
            syncViewOrder();
            // Playback is suppressed because this copy only animates away.
            bindActiveViewer(viewModel, item, viewModel.indexOf(item), true);
            if (canAnimateReel(feedSource, reel)) {
                Reel currentReel = viewModel.reel;
                // The preview shows the reel's current item, which may differ from the item given.
                ReelItem previewItem = currentReel.getItem(currentReel.getCurrentIndex());
                // Index 1 must hold the preview view. Anything else there is removed, except the
                // floating avatar, which is pushed up instead.
                if (animatorView.getChildAt(1) != getPreviewView()) {
                    if (animatorView.getChildAt(1) != animatedProfilePicture) {
                        animatorView.removeViewAt(1);
                    }
                    animatorView.addView(getPreviewView(), 1);
                }
                int previewPosition = viewModel.indexOf(previewItem);
                if (reel.ad != null) {
                    ReelAdHolder holder = getPreviewAdHolder();
                    ReelAdBinder.bind(userSession, holder, viewModel, previewItem, viewModel.getItemCount(),
                            previewPosition, this.feedSource, false);
                    // Only the media stays visible in the preview; its overlay, avatar or header,
                    // footer and progress bar are hidden so they do not show during the crossfade.
                    holder.overlayView.setVisibility(View.INVISIBLE);
                    holder.avatarView.setVisibility(View.INVISIBLE);
                    holder.footerView.setVisibility(View.INVISIBLE);
                    holder.progressBarHolder.view.setVisibility(View.INVISIBLE);
                } else if (reel.isSponsored()) {
                    ReelViewerViewHolder holder = getPreviewSponsoredHolder();
                    SponsoredReelBinder.bind(userSession, holder, viewModel, previewItem, this.feedSource,
                            viewModel.getItemCount(), previewPosition,
                            com.dalnera.common.util.lang.ObjectUtil.equal(currentUser, viewModel.reel.owner.getUser()));
                    holder.overlayView.setVisibility(View.INVISIBLE);
                    holder.headerView.setVisibility(View.INVISIBLE);
                    holder.footerView.setVisibility(View.INVISIBLE);
                    holder.progressBarHolder.view.setVisibility(View.INVISIBLE);
                } else {
                    ReelItemViewHolder holder = getPreviewReelHolder();
                    ReelItemBinder.bind(userSession, getPreviewReelHolder(), viewModel, previewItem, this.feedSource,
                            viewModel.getItemCount(), previewPosition,
                            com.dalnera.common.util.lang.ObjectUtil.equal(currentUser, viewModel.reel.owner.getUser()), false);
                    holder.overlayView.setVisibility(View.INVISIBLE);
                    holder.headerView.setVisibility(View.INVISIBLE);
                    holder.footerView.setVisibility(View.INVISIBLE);
                    holder.progressBarHolder.view.setVisibility(View.INVISIBLE);
                }
            } else {
                // Reels that cannot animate get no crossfade, so leftover previews are hidden.
                hidePreviewViews();
            }
            animatorView.setVisibility(View.VISIBLE);
            getActiveView().setVisibility(View.VISIBLE);
            getActiveView().setAlpha(1.0F);
            shadowView.setAlpha(0.0F);
            rootView.addView(animatorView);
            // The viewer now waits at the drag position until a caller supplies the rects to
            // return to.
            state = ReelViewerState.DISMISS_PENDING;
            applyTransform(targetScale, targetTranslationX, targetTranslationY, 1.0F);
            // The floating avatar starts over the viewer's own header avatar.
            avatarTargetRect = ViewUtil.getBounds(getSourceView());
            // sourceRect may still be null if no reveal has run, and applyProgress reads it.
            sourceRect = resolveRect(sourceRect);
            // Progress 1 is the target transform, which here equals the drag, so nothing moves
            // yet.
            applyProgress(1.0F);
        }
    }

    /**
     * Reveals without a neighbouring reel list and with an empty set.
     */
    public final void revealFromPosition(Reel reel, int position, RectF avatarRect, RectF rect,
            TransitionListener listener, boolean showShadow, FeedSource feedSource) {
        animateReveal(reel, null, position, avatarRect, rect, listener, showShadow, feedSource, Collections.emptySet());
    }

    /** The name the live grid opens a reel under (= revealFromPosition). */
    public final void openReel(Reel reel, int position, RectF avatarRect, RectF rect,
            TransitionListener listener, boolean showShadow, FeedSource feedSource) {
        revealFromPosition(reel, position, avatarRect, rect, listener, showShadow, feedSource);
    }

    public final void animateReveal(Reel reel, List<Reel> reels, int position, RectF avatarRect, RectF rect,
            TransitionListener listener, boolean showShadow, FeedSource feedSource, Set<String> set) {
        // Ignored while any transition or the revealed state is active. A null reel is reported,
        // not thrown.
        if (!isAnimating()) {
            if (reel == null) {
                ErrorLogger.report("ReelViewerAnimator#animateReveal called with null Reel", "reel must be non-null");
            } else {
                NotificationBannerController.getInstance().dismiss();
                // These targets make progress 1 the unscaled, full-screen viewer.
                targetTranslationX = 0.0F;
                targetTranslationY = 0.0F;
                targetScale = 1.0F;
                initialVelocity = 0.0F;
                startAlpha = scaleFor(reel, feedSource);
                this.feedSource = feedSource;
                this.reel = reel;
                targetReelId = reel.id;
                targetPosition = position;
                // The reel must be a CachedReel, or the cast throws. A position of -1 keeps the
                // view model's own position.
                ReelViewModel viewModel = new ReelViewModel((CachedReel) this.reel, -1, false, set);
                if (position != -1) {
                    viewModel.setPosition(position);
                }
                viewModel.reels = reels;
                syncViewOrder();
                // Hardware layers are used for the run and are released in b() or dismiss().
                getActiveView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
                animatedProfilePicture.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // 0 is VISIBLE and 8 is GONE.
                shadowView.setVisibility(showShadow ? 0 : 8);
                shadowView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                state = ReelViewerState.REVEALING;
                animatorView.setVisibility(View.VISIBLE);
                // Kept hidden while it is bound and placed at progress 0, so no frame shows it
                // full screen.
                getActiveView().setVisibility(View.INVISIBLE);
                sourceAvatarRect = avatarRect;
                sourceRect = resolveRect(rect);
                transitionListener = listener;
                // The avatar's target rect is one avatar square at the margins; for example,
                // margins 16 and 12 with a 40px avatar give (16, 12, 56, 52).
                int left = attributionMarginLeft;
                int top;
                if (this.reel.liveBroadcast != null) {
                    top = liveAttributionMarginTop;
                } else {
                    top = attributionMarginTop;
                }
                int right = avatarSize + left;
                int bottom = avatarSize + top;
                avatarTargetRect = new RectF(left, top, right, bottom);
                updateAnimatedProfilePicture();
                // Added only if not already attached, at screen width by screenHeight.
                if (animatorView.getParent() == null) {
                    rootView.addView(animatorView, rootView.getWidth(), screenHeight);
                }
                bindActiveViewer(viewModel, viewModel.getCurrentItem(), viewModel.position, false);
                applyProgress(0.0F);
                getActiveView().setVisibility(View.VISIBLE);
                // The experiment sets the spring's b field here, whereas open sets it to true.
                boolean clampingEnabled = AccessExperiments.revealOvershootClampingEnabled.get().booleanValue();
                spring.b = clampingEnabled;
                spring.a(this);
                spring.b(1.0);
                // Adds SYSTEM_UI_FLAG_FULLSCREEN, which hides the status bar while the viewer
                // shows.
                animatorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Ends a waiting dismissal where no row is looked up (a feed post's header): the viewer springs
     * back to the rects it was revealed from while it still shows that reel at that position, and
     * falls offscreen otherwise.
     */
    public final void finishAnimation(String reelId, int position, ViewerCallback callback) {
        if (state == ReelViewerState.DISMISS_PENDING) {
            boolean sameReel = reel != null && reel.id.equals(reelId) && position == targetPosition;
            open(sameReel ? sourceAvatarRect : null, sameReel ? sourceRect : null, callback, false);
        }
    }

    /**
     * Clears only when the same object is passed, so an older caller cannot drop a newer callback.
     */
    public final void clearCallback(ViewerCallback callback) {
        if (viewerCallback == callback) {
            viewerCallback = null;
            activeCallback = null;
        }
    }

    /**
     * Handles two kinds of list row. An ItemLocator row returns to the item's own view, with no
     * floating avatar. Any other row must carry a ReelTarget tag and returns to its avatar. A row
     * holding an ItemLocator that lacks the item leaves below the screen.
     */
    static void animateFromListRow(ReelViewerAnimator animator, ListView view, int position, ReelItem reelItem) {
        ShowPanelOnCompleteListener targetCallback = null;
        Object item = view.getAdapter().getItem(position);
        if (item instanceof ItemLocator) {
            int index = ((ItemLocator) item).indexOf(reelItem);
            RectF rect;
            ShowViewOnCompleteListener viewCallback;
            if (index != -1) {
                View childAt = view.getChildAt(position - view.getFirstVisiblePosition());
                // A visible ItemLocator row must carry a ReelRowViewHolder tag; otherwise this
                // throws.
                if (!(childAt.getTag() instanceof ReelRowViewHolder)) {
                    throw new IllegalArgumentException("no valid holder found in tag of row view");
                }
                View itemView = ((ReelRowViewHolder) childAt.getTag()).getItemView(index);
                rect = ViewUtil.getBounds(itemView);
                // The item view is hidden so that the returning viewer stands in for it, and it is
                // passed with the animator to ShowViewOnCompleteListener.
                itemView.setVisibility(View.INVISIBLE);
                viewCallback = new ShowViewOnCompleteListener(animator, itemView);
            } else {
                viewCallback = null;
                rect = null;
            }
            animator.open(null, rect, viewCallback, false);
        } else {
            ReelTarget target = (ReelTarget) view.getChildAt(position - view.getFirstVisiblePosition()).getTag();
            RectF avatarRect;
            RectF rect;
            if (target != null) {
                avatarRect = ViewUtil.getBounds(target.getView());
                // Collapses the avatar to its center point: (100, 200, 180, 280) becomes (140,
                // 240, 140, 240). The viewer shrinks into that point while the floating avatar
                // covers the full avatar.
                rect = new RectF(avatarRect);
                rect.inset(rect.width() / 2.0F, rect.height() / 2.0F);
                target.getView().setVisibility(View.INVISIBLE);
                targetCallback = new ShowPanelOnCompleteListener(animator, target);
            } else {
                rect = null;
                avatarRect = null;
            }
            animator.open(avatarRect, rect, targetCallback, false);
        }
    }

    /**
     * True in any state other than VIEWER_SHOWN and IDLE, including REVEALED until close() runs.
     */
    public final boolean isAnimating() {
        return state != ReelViewerState.VIEWER_SHOWN && state != ReelViewerState.IDLE;
    }

    /**
     * Only the two feed trays qualify, each gated by its own experiment.
     */
    private static boolean isEnabledForTray(FeedSource feedSource) {
        return feedSource == FeedSource.IN_FEED_TRAY && AccessExperiments.inFeedTrayReelAnimationEnabled.get().booleanValue()
                || feedSource == FeedSource.MAIN_FEED_TRAY && AccessExperiments.mainFeedTrayReelAnimationEnabled.get().booleanValue();
    }

    /**
     * Also decides startAlpha through scaleFor, so only these reels start dimmed.
     */
    private static boolean canAnimateReel(FeedSource feedSource, Reel reel) {
        return !reel.getItems().isEmpty() && reel.liveBroadcast == null && isEnabledForTray(feedSource);
    }

    /**
     * Called when the real viewer takes over. It resets the active holder, detaches the overlay
     * and drops the reel listener without notifying it, so prepareForDismiss can run next.
     */
    public final void close() {
        if (state != ReelViewerState.VIEWER_SHOWN) {
            resetViewer();
            getActiveView().setAlpha(0.0F);
            shadowView.setAlpha(0.0F);
            rootView.removeView(animatorView);
            if (transitionListener != null) {
                transitionListener = null;
            }
            state = ReelViewerState.VIEWER_SHOWN;
        }
    }

    @Override
    public final void b(com.facebook.l.e updatedSpring) {
        // At the end of a reveal it releases the layers and tells the listener the reel id; the
        // state becomes REVEALED, so the check below does not also run.
        if (state == ReelViewerState.REVEALING) {
            state = ReelViewerState.REVEALED;
            getActiveView().setLayerType(View.LAYER_TYPE_NONE, null);
            animatedProfilePicture.setLayerType(View.LAYER_TYPE_NONE, null);
            shadowView.setLayerType(View.LAYER_TYPE_NONE, null);
            spring.b(this);
            spring.a(0.0, true);
            if (transitionListener != null) {
                transitionListener.onRevealComplete(reel.id);
            }
        }
        if (state == ReelViewerState.DISMISSING) {
            getActiveView().setLayerType(View.LAYER_TYPE_NONE, null);
            animatedProfilePicture.setLayerType(View.LAYER_TYPE_NONE, null);
            shadowView.setLayerType(View.LAYER_TYPE_NONE, null);
            if (activeCallback != null) {
                // The flag is true only for the main feed tray when notifyMainFeedTray was set.
                // currentItem comes from prepareForDismiss.
                activeCallback.onComplete(notifyMainFeedTray && feedSource == FeedSource.MAIN_FEED_TRAY,
                        currentItem.id);
                activeCallback = null;
            }
            // Resets the active and preview holders, hides the previews and detaches the overlay
            // before returning to IDLE.
            resetViewer();
            hidePreviewViews();
            if (previewAdHolder != null) {
                previewAdHolder.reset();
            }
            if (previewReelHolder != null) {
                previewReelHolder.reset();
            }
            if (previewSponsoredHolder != null) {
                previewSponsoredHolder.reset();
            }
            animatorView.setVisibility(View.GONE);
            rootView.removeView(animatorView);
            state = ReelViewerState.IDLE;
        }
    }

    public final void dismiss() {
        // Cancels a reveal or a waiting dismissal at once. The listener hears onRevealCancelled
        // only when a reveal is cut short, and the holders are not reset here, unlike in close().
        if (state == ReelViewerState.REVEALING || state == ReelViewerState.DISMISS_PENDING) {
            getActiveView().setLayerType(View.LAYER_TYPE_NONE, null);
            animatedProfilePicture.setLayerType(View.LAYER_TYPE_NONE, null);
            shadowView.setLayerType(View.LAYER_TYPE_NONE, null);
            spring.b(this);
            spring.a(0.0, true);
            getActiveView().setAlpha(0.0F);
            hidePreviewViews();
            rootView.removeView(animatorView);
            if (transitionListener != null && state == ReelViewerState.REVEALING) {
                transitionListener.onRevealCancelled();
            }
            transitionListener = null;
            animatorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            state = ReelViewerState.IDLE;
        }
    }

    @Override
    public final void c(com.facebook.l.e updatedSpring) {
        // When a floating avatar is in flight, the viewer's own avatar is hidden (4 is INVISIBLE)
        // so that two avatars are not shown; otherwise it is shown.
        getSourceView().setVisibility(sourceAvatarRect != null ? 4 : 0);
    }

    /**
     * The avatar is laid out at the source avatar's rounded size; applyProgress divides by that
     * width to get its scale.
     */
    private void updateAnimatedProfilePicture() {
        if (sourceAvatarRect != null) {
            animatedProfilePicture.setUrl(reel.getProfilePictureUrl());
            animatedProfilePicture.setLayoutParams(new FrameLayout.LayoutParams(Math.round(sourceAvatarRect.width()),
                    Math.round(sourceAvatarRect.height())));
            animatedProfilePicture.setVisibility(View.VISIBLE);
        } else {
            animatedProfilePicture.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void d(com.facebook.l.e updatedSpring) {}

    /**
     * Each variant view is created on first use inside the overlay, and its holder is read once
     * from the view's tag.
     */
    private View getLiveView() {
        if (liveView == null) {
            liveView = LiveReelBinder.createView(context, animatorView, new NoOpReelListener(), null, null);
            liveView.setBackgroundColor(-1);
        }
        return liveView;
    }

    private LiveReelHolder getLiveHolder() {
        if (liveHolder == null) {
            liveHolder = (LiveReelHolder) getLiveView().getTag();
        }
        return liveHolder;
    }

    private View getAdView() {
        if (adView == null) {
            adView = ReelAdBinder.createView(context, animatorView, new ReelAdCallbacks(), null, null);
            adView.setBackgroundColor(-1);
        }
        return adView;
    }

    private ReelAdHolder getAdHolder() {
        if (adHolder == null) {
            adHolder = (ReelAdHolder) getAdView().getTag();
        }
        return adHolder;
    }

    private View getSponsoredView() {
        if (sponsoredView == null) {
            sponsoredView = SponsoredReelBinder.createView(context, animatorView, null, null);
            sponsoredView.setBackgroundColor(-1);
        }
        return sponsoredView;
    }

    private ReelViewerViewHolder getSponsoredHolder() {
        if (sponsoredHolder == null) {
            sponsoredHolder = (ReelViewerViewHolder) getSponsoredView().getTag();
        }
        return sponsoredHolder;
    }

    private View getPreviewAdView() {
        if (previewAdView == null) {
            previewAdView = ReelAdBinder.createView(context, animatorView, new ReelAdCallbacks(), null, null);
            previewAdView.setBackgroundColor(-1);
        }
        return previewAdView;
    }

    private ReelAdHolder getPreviewAdHolder() {
        if (previewAdHolder == null) {
            previewAdHolder = (ReelAdHolder) getPreviewAdView().getTag();
        }
        return previewAdHolder;
    }

    private View getPreviewReelView() {
        if (previewReelView == null) {
            previewReelView = ReelItemBinder.createView(context, animatorView, null, null);
        }
        return previewReelView;
    }

    private ReelItemViewHolder getPreviewReelHolder() {
        if (previewReelHolder == null) {
            previewReelHolder = (ReelItemViewHolder) getPreviewReelView().getTag();
        }
        return previewReelHolder;
    }

    private View getPreviewSponsoredView() {
        if (previewSponsoredView == null) {
            previewSponsoredView = SponsoredReelBinder.createView(context, animatorView, null, null);
        }
        return previewSponsoredView;
    }

    private ReelViewerViewHolder getPreviewSponsoredHolder() {
        if (previewSponsoredHolder == null) {
            previewSponsoredHolder = (ReelViewerViewHolder) getPreviewSponsoredView().getTag();
        }
        return previewSponsoredHolder;
    }

    /**
     * Live outranks ad, which outranks sponsored; with no reel, or a plain one, the constructor's
     * reelView is used.
     */
    private View getActiveView() {
        return reel != null && reel.liveBroadcast != null ? getLiveView()
                : reel != null && reel.ad != null ? getAdView()
                : reel != null && reel.isSponsored() ? getSponsoredView() : reelView;
    }

    /**
     * Swaps the active variant into index 0, removing whatever view held that slot.
     */
    private void syncViewOrder() {
        if (animatorView.getChildAt(0) != getActiveView()) {
            animatorView.removeViewAt(0);
            animatorView.addView(getActiveView(), 0);
        }
    }

    /**
     * Only tray and explore sources can return to a row; any other source throws. The row found at
     * the position is cast to ReelItemView.
     */
    public static void bindRecyclerRow(ReelViewerAnimator animator, RecyclerView view, int position,
            ViewerCallback callback, FeedSource feedSource) {
        RectF avatarRect = null;
        switch (feedSource) {
            case MAIN_FEED_TRAY:
            case IN_FEED_TRAY:
            case PROFILE_HIGHLIGHTS_TRAY:
            case EXPLORE:
                {
                    animator.trayItemView = (ReelItemView) view.findViewHolderForAdapterPosition(position);
                    RectF rect;
                    if (animator.trayItemView != null) {
                        avatarRect = animator.trayItemView.getBounds();
                        // With tray animation on, the viewer returns to the avatar holder's target
                        // bounds; otherwise it returns to the center point of the row's bounds.
                        if (isEnabledForTray(feedSource)) {
                            rect = ViewUtil.getBounds(((com.bririnix.reels.ui.tray.ReelItemViewHolder) animator.trayItemView).avatarHolder.getTarget());
                        } else {
                            rect = new RectF(avatarRect);
                            rect.inset(rect.width() / 2.0F, rect.height() / 2.0F);
                        }
                        // The row is hidden while the viewer returns, and the caller's callback is
                        // wrapped in RecyclerRowTransitionCallback with the list and position.
                        animator.trayItemView.hide();
                        callback = new RecyclerRowTransitionCallback(animator, view, position, callback);
                    } else {
                        // No row at that position: the viewer leaves below the screen with no
                        // floating avatar.
                        rect = null;
                    }
                    animator.open(avatarRect, rect, callback, false);
                    return;
                }
            default:
                throw new UnsupportedOperationException("Unsupported source type");
        }
    }

    /**
     * A fully visible row is used at once with the stored viewerCallback. Otherwise the list is
     * scrolled and the lookup repeats after the next layout via ScrollAfterLayoutWithOffset, with
     * the original position.
     */
    public static void bindRecyclerRow(ReelViewerAnimator animator, RecyclerView view, FeedSource feedSource,
            int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        if (layoutManager.findFirstCompletelyVisibleItemPosition() <= position && layoutManager.findLastCompletelyVisibleItemPosition() >= position) {
            bindRecyclerRow(animator, view, position, animator.viewerCallback, feedSource);
        } else {
            if (AccessExperiments.storiesCloseToLeftHeadEnabled.get().booleanValue()) {
                // With the experiment on, it aims at the next reel's row when the current item is
                // the last one, and scrolls target - 1 to the start so the target sits second: a
                // target of 5 puts row 4 at offset 0.
                int target = animator.currentItem.isLastItem() && animator.nextReel != null
                        ? ((ReelPositionProvider) view.getAdapter()).getPosition(animator.nextReel) : position;
                ((LinearLayoutManager) view.getLayoutManager()).scrollToPositionWithOffset(target - 1, 0);
            } else {
                view.getLayoutManager().scrollToPosition(position);
            }
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ScrollAfterLayoutWithOffset(animator, view, position, feedSource));
        }
    }

    /**
     * Has no live variant, because canAnimateReel rules out live reels.
     */
    private View getPreviewView() {
        return reel != null && reel.ad != null ? getPreviewAdView()
                : reel != null && reel.isSponsored() ? getPreviewSponsoredView() : getPreviewReelView();
    }

    /**
     * Needs a non-null reel. For live reels the overlay's avatar is used when visible, else the
     * header's own.
     */
    private View getSourceView() {
        View view;
        if (reel.liveBroadcast != null) {
            ReelHeaderHolder header = getLiveHolder().binder;
            view = header.overlayHolder != null && header.overlayHolder.avatarView.getVisibility() == View.VISIBLE
                    ? header.overlayHolder.avatarView : header.avatarView;
        } else {
            view = reel.ad != null ? getAdHolder().avatarView
                    : reel.isSponsored() ? getSponsoredHolder().avatarView : reelHolder.avatarView;
        }
        return view;
    }

    /**
     * Resets only the holder of the current variant; the live holder also drops its reel and item.
     */
    private void resetViewer() {
        if (reel != null && reel.liveBroadcast != null) {
            LiveReelHolder holder = getLiveHolder();
            holder.binder.reset();
            holder.reel = null;
            holder.item = null;
        } else if (reel != null && reel.ad != null) {
            getAdHolder().reset();
        } else if (reel != null && reel.isSponsored()) {
            getSponsoredHolder().reset();
        } else {
            reelHolder.reset();
        }
    }

    /**
     * Hides every preview view created so far and releases its layer.
     */
    private void hidePreviewViews() {
        hideView(previewAdView);
        hideView(previewReelView);
        hideView(previewSponsoredView);
    }
}
