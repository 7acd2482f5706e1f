package com.bririnix.reels.ui;

import android.app.Activity;
import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelTrayArgs;
import com.bririnix.reels.model.ReelsUpdate;
import com.bririnix.reels.tray.ReelLaunchBuilder;
import com.bririnix.reels.ui.tray.ReelHost;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.UserReference;

import java.util.List;
import java.util.UUID;

/**
 * Opens the reel viewer from a screen's reels (a profile's avatar or highlights tray): the reveal
 * grows from the tapped view, then the viewer opens as a transparent modal on the tapped reel. A
 * launch asked for before the reels are loaded waits in pendingReel until they are.
 */
public class ReelViewerLauncher {
    protected final UserSession session;
    protected final Fragment fragment;
    protected final AnalyticsSession analyticsSession;
    /** The tray the viewer animates back to when it closes, if any. */
    public TrayCallback animationHost;
    /** The tray session of the screen; a new one is made when null. */
    public String sessionId;
    /** The user whose reels these are. */
    public UserReference owner;
    public boolean fromProfile;
    /** The id of the reel to open once the reels are loaded, or null. */
    public String pendingReel;
    /** How long the last load took, in milliseconds. */
    public long lastLoadMillis;

    public ReelViewerLauncher(UserSession session, Fragment fragment, AnalyticsSession analyticsSession) {
        this.session = session;
        this.fragment = fragment;
        this.analyticsSession = analyticsSession;
    }

    /**
     * Opens the viewer on reel, growing from host's bounds. reels are the tray's reels that the
     * viewer pages through; initialItemId, when given, is the item to start at.
     */
    public void open(ReelHost host, CachedReel reel, List<CachedReel> reels, List<CachedReel> sourceReels, List<CachedReel> seenReels, FeedSource source, String initialItemId) {
        Activity activity = fragment.getActivity();
        if (activity == null || reel == null) {
            return;
        }
        final ReelTrayArgs trayArgs = new ReelTrayArgs(reels, reel.id, session);
        final ReelLaunchBuilder builder = new ReelLaunchBuilder().setTrayArgs(trayArgs);
        builder.source = source;
        builder.sessionId = sessionId != null ? sessionId : UUID.randomUUID().toString();
        builder.viewerSessionId = UUID.randomUUID().toString();
        builder.userId = session.userId;
        builder.startTimeMs = System.currentTimeMillis();
        builder.initialItemId = initialItemId;
        builder.fromTap = host != null;
        builder.moduleName = analyticsSession.getModuleName();
        if (animationHost != null) {
            builder.trayToken = animationHost.trayToken;
        }
        final ReelViewerAnimator animator = ReelViewerAnimator.forActivity(activity, session);
        builder.token = animator.token;
        RectF bounds = host == null ? null : host.getBounds();
        animator.animateReveal(reel, new java.util.ArrayList<com.bririnix.reels.model.Reel>(reels), reels.indexOf(reel), bounds, bounds, new TransitionListener() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onRevealComplete(String reelId) {
                launch(builder, animator);
                onRevealEnded(reelId, true);
            }

            @Override
            public void onRevealCancelled() {
                onRevealEnded(null, false);
            }
        }, false, source, java.util.Collections.<String>emptySet());
    }

    /** Opens the viewer on the reel at index of the loaded reels, with no reveal. */
    public void launchReel(CachedReel reel, int index, ReelsUpdate update) {
        if (reel == null || fragment.getActivity() == null) {
            return;
        }
        ReelLaunchBuilder builder = new ReelLaunchBuilder().setTrayArgs(new ReelTrayArgs(update.reels, reel.id, session));
        builder.source = fromProfile ? FeedSource.PROFILE : FeedSource.PUSH_NOTIFICATION;
        builder.sessionId = sessionId != null ? sessionId : UUID.randomUUID().toString();
        builder.viewerSessionId = UUID.randomUUID().toString();
        builder.userId = session.userId;
        builder.startIndex = index;
        builder.startTimeMs = System.currentTimeMillis();
        builder.moduleName = analyticsSession.getModuleName();
        launch(builder, null);
    }

    /** The screen's reels are loaded: opens the pending reel if it is among them. */
    public void onReelsLoaded(long elapsedMillis, ReelsUpdate update, boolean fromCache) {
        lastLoadMillis = elapsedMillis;
        if (pendingReel == null) {
            return;
        }
        CachedReel reel = update.find(pendingReel);
        if (reel != null) {
            pendingReel = null;
            launchReel(reel, update.reels.indexOf(reel), update);
        }
    }

    /** The reveal of open() has ended, with the viewer opened on reelId or cancelled. */
    protected void onRevealEnded(String reelId, boolean opened) {
    }

    /**
     * Opens the viewer on the shown screen: a screen paused for a moment (the main page's swipe
     * hint pauses the selected tab) opens it when it resumes. A launch that is not made closes the
     * reveal's animator, which is then ready for the next reveal.
     */
    private void launch(final ReelLaunchBuilder builder, final ReelViewerAnimator animator) {
        final Activity activity = fragment.getActivity();
        if (animator != null && activity != null && !fragment.isResumed() && fragment.isVisible() && !fragment.isRemoving()) {
            final FragmentManager fragmentManager = fragment.getFragmentManager();
            fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentResumed(FragmentManager fm, Fragment f) {
                    if (f == fragment) {
                        fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                        start(activity, builder);
                    }
                }

                @Override
                public void onFragmentStopped(FragmentManager fm, Fragment f) {
                    if (f == fragment) {
                        fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                        animator.close();
                    }
                }
            }, false);
        } else if (activity != null && fragment.isResumed()) {
            start(activity, builder);
        } else if (animator != null) {
            animator.close();
        }
    }

    private void start(Activity activity, ReelLaunchBuilder builder) {
        TransparentModalRequest request = new TransparentModalRequest(TransparentModalActivity.class, "reel_viewer", builder.build(), activity, session.userId);
        request.flags = ModalActivity.DEFAULT_FLAGS;
        request.start(activity);
    }
}
