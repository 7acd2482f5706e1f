/*
 * Runs the clamshell transition from a grid video into the channel viewer: it holds the views, the
 * player and a spring, and its callback a moves the video copy while pushing top and bottom views
 * apart. When b runs without an exit, it pushes the channel fragment through ExploreHost's
 * FragmentFactory, with the prefetch result deciding whether the first page is requested; after an
 * exit it only puts views back. Pausing the activity sets the exit flag, releases the player if
 * ClamshellState still holds it, and unregisters from lifecycle dispatch. Helper listeners in this
 * package keep the controller as owner and act on its views.
 */
package com.bririnix.explore.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.discovery.ui.SimpleVideoLayout;
import com.bririnix.explore.adapters.ClamshellTransitionHandler;
import com.bririnix.explore.adapters.ExploreViewUtils;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.layout.ViewMode;
import com.bririnix.explore.model2.ExploreChannelCache;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.video.player.playback.VideoPlayer;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleDispatcher;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleListener;
import com.dalnera.common.ui.crop.CropType;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;

import java.util.List;

public final class ClamshellController extends com.facebook.l.c implements ActivityLifecycleListener {
    private static final com.facebook.l.f SPRING_CONFIG = com.facebook.l.f.b(0.5d, 3.0d);
    public final MediaFrameLayout animatingVideo;
    public final ImageView animatingImage;
    public final Activity activity;
    public final Channel clamshellItem;
    public final ViewGroup container;
    public final ImageView backgroundImage;
    public final View rootView;
    public final SimpleVideoLayout videoLayout;
    public final TouchInterceptorFrameLayout touchInterceptor;
    public final View foregroundTop;
    public final View foregroundBottom;
    public final List<ViewGroup> clipParents;
    public final List<View> topViews;
    public final List<View> bottomViews;
    public final CropType cropMode;
    /**
     * Video layout width divided by the media aspect ratio, computed once in the constructor; a
     * 1080-pixel-wide layout with ratio 1.5 gives 720, and a layout not yet measured gives 0.
     */
    public final float widthRatio;
    public final int screenHeight;
    public final int index;
    public final int count;
    public final com.facebook.l.e spring;
    public final SponsoredInfo sponsoredData;
    private final ClamshellTransitionHandler exploreSession;
    /**
     * Set only by onActivityPaused; b reads it to choose between putting views back and opening
     * the channel fragment.
     */
    private boolean exiting;
    /**
     * Not assigned in this class: b reads startY, a reads the spacings, and
     * ClamshellLayoutListener reads both translations.
     */
    public float startY;
    public float targetY;
    public int topSpacing;
    public int bottomSpacing;
    public float startTranslation;
    public float endTranslation;
    public final Rect visibleBounds = new Rect();
    /**
     * Cleared to null by onActivityPaused; ClamshellVideoListener calls setVideoView on it, so it
     * must still be non-null when that listener runs.
     */
    public VideoPlayer player;

    public ClamshellController(Activity activity, Channel channel, ViewGroup container, ImageView backgroundImage, SimpleVideoLayout videoLayout, VideoPlayer player, ClamshellTransitionHandler transitionHandler, SponsoredInfo sponsoredInfo, int index, int count, List clipParents, List topViews, List bottomViews, CropType cropMode, float targetY) {
        this.activity = activity;
        this.clamshellItem = channel;
        this.container = container;
        this.backgroundImage = backgroundImage;
        this.videoLayout = videoLayout;
        this.player = player;
        this.exploreSession = transitionHandler;
        com.facebook.l.e newSpring = com.facebook.l.v.c().a().a(SPRING_CONFIG);
        newSpring.b = true;
        this.spring = newSpring.a(this);
        this.touchInterceptor = new TouchInterceptorFrameLayout(activity);
        this.touchInterceptor.setInterceptTouchListener(new TouchBlocker(this));
        // Inflated with a null parent, so the background layout stays detached until added to a
        // container; restoreViews removes it and touchInterceptor from container.
        this.rootView = LayoutInflater.from(activity).inflate(R.layout.clamshell_background, null);
        this.foregroundTop = this.rootView.findViewById(R.id.foreground_top);
        this.foregroundBottom = this.rootView.findViewById(R.id.foreground_bottom);
        this.clipParents = clipParents;
        this.topViews = topViews;
        this.bottomViews = bottomViews;
        this.cropMode = cropMode;
        this.animatingVideo = (MediaFrameLayout) this.rootView.findViewById(R.id.animating_video_view);
        this.animatingVideo.aspectRatio = channel.media.getAspectRatio();
        this.animatingImage = (ImageView) this.rootView.findViewById(R.id.animating_image_view);
        this.sponsoredData = sponsoredInfo;
        this.index = index;
        this.count = count;
        this.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        this.widthRatio = this.videoLayout.getWidth() / this.clamshellItem.media.getAspectRatio();
        this.targetY = targetY;
        ActivityLifecycleDispatcher.instance.register(this);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Marks the transition as exited, so when b runs it restores views instead of opening the
        // channel.
        this.exiting = true;
        ClamshellState clamshellState = ClamshellState.INSTANCE;
        VideoPlayer videoPlayer = this.player;
        boolean ownsPlayer;
        // Release happens only while ClamshellState still holds this same instance: if the state
        // holds player P and this.player is P, the state is cleared and P released; if takePlayer
        // already handed P on, state.player is null and P is left alone.
        if (clamshellState.player != null && clamshellState.player == videoPlayer) {
            ownsPlayer = true;
        } else {
            ownsPlayer = false;
        }
        if (ownsPlayer) {
            ClamshellState clamshellState2 = ClamshellState.INSTANCE;
            clamshellState2.player = null;
            clamshellState2.animationStyle = null;
            this.player.release();
        }
        // this.player is dropped in both cases, and unregistering stops later lifecycle callbacks
        // from reaching this controller.
        this.player = null;
        ActivityLifecycleDispatcher.instance.unregister(this);
    }

    @Override
    public final void onActivityCreated(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    // Moves the video with the spring and pushes the surrounding views up and down.
    @Override
    public final void a(com.facebook.l.e movingSpring) {
        // The video copy moves up by the spring position: a position of 120 sets translationY to
        // -120.
        double position = movingSpring.d.a;
        this.animatingVideo.setTranslationY((float) (-position));
        // Top views move up by topOffset and bottom views down by bottomOffset, each computed from
        // the position, movingSpring.h and that side's spacing plus 10.
        float topOffset = (float) com.facebook.l.k.a(position, 0.0d, movingSpring.h, 0.0d, this.topSpacing + 10);
        for (int i = 0; i < this.topViews.size(); i++) {
            this.topViews.get(i).setTranslationY(-topOffset);
        }
        float bottomOffset = (float) com.facebook.l.k.a(position, 0.0d, movingSpring.h, 0.0d, this.bottomSpacing + 10);
        for (int i = 0; i < this.bottomViews.size(); i++) {
            this.bottomViews.get(i).setTranslationY(bottomOffset);
        }
    }

    @Override
    public final void b(com.facebook.l.e restingSpring) {
        // Both paths first turn clipping of children and padding back on in every listed parent.
        for (int i = 0; i < this.clipParents.size(); i++) {
            this.clipParents.get(i).setClipChildren(true);
            this.clipParents.get(i).setClipToPadding(true);
        }
        // On exit the original video is shown again and the overlay removed; unregistering already
        // happened in onActivityPaused.
        if (this.exiting) {
            this.videoLayout.setVisibility(View.VISIBLE);
            restoreViews();
            this.exploreSession.isAnimating = false;
            return;
        }
        // The overlay is removed only once the video layout later detaches, so it stays in place
        // while the new fragment is committed.
        this.videoLayout.addOnAttachStateChangeListener(new ClamshellAttachListener(this));
        ClamshellTransitionHandler clamshellTransitionHandler = this.exploreSession;
        Channel channel = this.clamshellItem;
        CropType mode = this.cropMode;
        // TOP_CROP uses startY itself; other crop modes add half the layout height (integer
        // division), so startY 400 with a 600-pixel layout gives 700.
        float height = this.cropMode == CropType.TOP_CROP ? this.startY : this.startY + this.videoLayout.getHeight() / 2;
        String moduleName = clamshellTransitionHandler.moduleSession.getModuleName();
        BackStackRequest backStackRequest = new BackStackRequest(clamshellTransitionHandler.fragmentActivity);
        // requestFirstPage comes from ExploreChannelCache.prefetchFromItem for this channel and
        // module, appendFirstPage is always true, and the layout is CLAMSHELL, so crop mode and
        // height reach the bundle.
        backStackRequest.fragment = ExploreHost.instance.getChannel().newClamshellFragment(channel.channelId, channel.channelType, moduleName, ExploreChannelCache.instance.prefetchFromItem(channel, moduleName, clamshellTransitionHandler.userSession), true, ViewMode.CHANNELS, ChannelLayout.CLAMSHELL, mode, height);
        backStackRequest.addToBackStack = true;
        backStackRequest.setAnimations(R.anim.clamshell_fade_in, android.R.anim.fade_out, R.anim.reverse_clamshell_pop_enter, 0).commit(BackStackTransition.STANDARD);
        ExploreViewUtils.showVolumeOffToast(clamshellTransitionHandler.context);
        clamshellTransitionHandler.isAnimating = false;
        ActivityLifecycleDispatcher.instance.unregister(this);
    }

    @Override
    public final void c(com.facebook.l.e changedSpring) {
    }

    public final void restoreViews() {
        // Removes both overlay views from container and zeroes every translation that a set; it
        // runs from the posted cleanup and from the exit path of b.
        this.container.removeView(this.touchInterceptor);
        this.container.removeView(this.rootView);
        for (int i = 0; i < this.topViews.size(); i++) {
            this.topViews.get(i).setTranslationY(0.0f);
        }
        for (int i = 0; i < this.bottomViews.size(); i++) {
            this.bottomViews.get(i).setTranslationY(0.0f);
        }
    }
}
