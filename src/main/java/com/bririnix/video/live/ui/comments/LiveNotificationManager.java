/*
 * Decides whether to show an in-app banner for a live broadcast and builds that banner.
 * fetchNotification requests the broadcast info, and its callback caches the reel and hands it to
 * a listener, either at once or after a video prefetch. showNotificationFromSet and
 * showNotification then filter by experiment setting, visible screen, current broadcast and
 * per-host or per-host-and-guest history. A banner that passes is posted, and tapping it can open
 * the reel viewer. One manager exists per user session, kept in that session's component map, and
 * all of these paths share its history maps and session field.
 */
package com.bririnix.video.live.ui.comments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bririnix.android.R;
import com.bririnix.notifications.inapp.InAppNotification;
import com.bririnix.notifications.inapp.InAppNotificationBuilder;
import com.bririnix.notifications.inapp.InAppNotifier;
import com.bririnix.reels.model.CtaType;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.tray.ReelViewerLauncher;
import com.bririnix.video.live.api.LiveApi;
import com.bririnix.video.live.ui.viewer.LiveStateHolder;
import com.bririnix.video.live.ui.streaming.BroadcastView;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.tracking.EventTracker;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.concurrent.DefaultExecutor;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.live.MediaStatus;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.User;
import com.dalnera.util.Toasts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class LiveNotificationManager implements UserSessionListener {
    /**
     * When non-null, a banner shows only if this state's broadcast id is set and differs from the
     * reel's id; a null id here blocks every banner.
     */
    public LiveStateHolder broadcastState;
    /**
     * Last reel id announced per host and guest pair, keyed by the list [host pk, guest pk]. List
     * equality makes equal pairs match, and order matters.
     */
    private final HashMap<List<String>, String> pairLastNotified = new HashMap<>();
    /**
     * Last reel id announced per host when there is no guest; cleared when the session ends.
     */
    private final HashMap<String, String> lastNotifiedByUser = new HashMap();
    /**
     * Nulled at session end, and NotificationMediaCallback compares against it to drop late
     * prefetch results.
     */
    public UserSession userSession;

    private LiveNotificationManager(UserSession userSession) {
        this.userSession = userSession;
    }

    /**
     * Returns the session's single manager, creating and storing it on first call; the lock stops
     * two concurrent first calls from each creating one.
     */
    public static synchronized LiveNotificationManager getInstance(UserSession session) {
        LiveNotificationManager manager = (LiveNotificationManager) session.components.get(LiveNotificationManager.class);
        if (manager == null) {
            manager = new LiveNotificationManager(session);
            session.components.put(LiveNotificationManager.class, manager);
        }
        return manager;
    }

    /**
     * A banner needs an attached activity, the broadcast screen not visible, a broadcast other
     * than the current one and initialGuestJoin true. The reel owner must also be a user, and the
     * reel must not be already announced for this host or pair.
     */
    public final void showNotification(CachedReel notification, boolean initialGuestJoin, User guest) {
        if (InAppNotifier.getInstance().hasActivity()) {
            Fragment broadcastFragment;
            boolean broadcastVisible;
            // hasActivity is checked again before the activity is fetched; a visible BroadcastView
            // in the main container suppresses the banner.
            if (InAppNotifier.getInstance().hasActivity()
                    && (broadcastFragment = InAppNotifier.getInstance().getActivity().getSupportFragmentManager().findFragmentById(R.id.layout_container_main)) != null
                    && broadcastFragment instanceof BroadcastView && broadcastFragment.isVisible()) {
                broadcastVisible = true;
            } else {
                broadcastVisible = false;
            }
            if (!broadcastVisible) {
                boolean anyNewAction = true;
                String broadcastId = notification.id;
                if (this.broadcastState != null) {
                    LiveStateHolder liveStateHolder = this.broadcastState;
                    // A null broadcast id on the current state counts as the same broadcast.
                    boolean otherBroadcast = (liveStateHolder.broadcastId == null || liveStateHolder.broadcastId.equals(broadcastId)) ? false : true;
                    if (!otherBroadcast) {
                        anyNewAction = false;
                    }
                }
                // The owner must be a user because the host's name, pk and picture come from that
                // user.
                if (anyNewAction && initialGuestJoin && notification.owner.getOwnerType() == CtaType.USER) {
                    User host = notification.owner.getUser();
                    String hostId = host.pk;
                    String reelId = notification.id;
                    // Show each reel only once per host, or per host and guest pair.
                    if (guest != null) {
                        // Example: the first call for host 10, guest 20 and reel R stores [10, 20]
                        // -> R and shows. A repeat for R returns early, while reel S replaces the
                        // entry and shows again.
                        if (!reelId.equals(this.pairLastNotified.get(Arrays.asList(hostId, guest.pk)))) {
                            this.pairLastNotified.put(Arrays.asList(hostId, guest.pk), reelId);
                        } else {
                            return;
                        }
                    } else if (!reelId.equals(this.lastNotifiedByUser.get(hostId))) {
                        // The impression is logged with media id, reel id and host pk, and the
                        // reel is then recorded so a repeat call returns early.
                        logNotificationEvent(this, "live_notification_bar_imp", notification.liveBroadcast.mediaId, reelId, hostId);
                        this.lastNotifiedByUser.put(hostId, reelId);
                    } else {
                        return;
                    }
                    String message;
                    InAppNotifier sessionManager = InAppNotifier.getInstance();
                    FragmentActivity rootActivity = InAppNotifier.getInstance().getActivity();
                    if (guest != null) {
                        // Name the followed participant first.
                        User firstUser;
                        // Swaps only when the guest is followed and the host is explicitly not
                        // followed; an unknown host status keeps the host first. Example:
                        // following guest B and not-following host A gives B first, then A.
                        if (guest.followStatus == FollowStatus.FollowStatusFollowing && host.followStatus == FollowStatus.FollowStatusNotFollowing) {
                            firstUser = guest;
                            guest = host;
                        } else {
                            firstUser = host;
                        }
                        message = rootActivity.getString(R.string.iglive_livewith_notification, new Object[]{firstUser.username, guest.username});
                    } else {
                        message = rootActivity.getString(R.string.iglive_notification_message, new Object[]{host.username});
                    }
                    InAppNotificationBuilder builder = new InAppNotificationBuilder();
                    builder.message = message;
                    // The image is the host's picture even when the guest is named first.
                    builder.imageUrl = host.profilePicUrl;
                    // Tap and dismiss go to NotificationClickHandler, which keeps this manager,
                    // the reel and the host.
                    builder.listener = new NotificationClickHandler(this, notification, host);
                    sessionManager.show(new InAppNotification(builder));
                }
            }
        }
    }

    /**
     * Uses the experiment setting to decide on a banner for a broadcast with exactly one guest; a
     * null, empty or multi-guest set shows nothing. showNotification still applies its own checks
     * afterwards.
     */
    public final void showNotificationFromSet(CachedReel notification, boolean initialGuestJoin, Set<User> guests) {
        if (guests != null && guests.size() == 1) {
            boolean shouldShow = false;
            // The host comes from the broadcast's broadcaster here, whereas showNotification takes
            // the host from the reel owner.
            User host = notification.liveBroadcast.broadcaster;
            User guest = guests.iterator().next();
            boolean hostFollows = host.isFollowing();
            boolean guestFollows = guest.isFollowing();
            // Example: under "follows_only_guest", a followed guest with an unfollowed host shows
            // a banner, but both followed shows none. "do_not_show" and any unlisted value show
            // nothing.
            switch (AccessExperiments.liveInAppNotificationConfig.getValue()) {
                case "follows_only_guest":
                    if (guestFollows && !hostFollows) {
                        shouldShow = true;
                    }
                    break;
                case "follows_only_host":
                    if (hostFollows && !guestFollows) {
                        shouldShow = true;
                    }
                    break;
                case "follows_both":
                    if (guestFollows && hostFollows) {
                        shouldShow = true;
                    }
                    break;
                case "follows_either":
                    if (guestFollows || hostFollows) {
                        shouldShow = true;
                    }
                    break;
                case "do_not_show":
                default:
                    break;
            }
            if (shouldShow) {
                // The iterator is read again and returns the same single guest as above.
                showNotification(notification, initialGuestJoin, guests.iterator().next());
            }
        }
    }

    /** The same as {@link #openLiveReel}, under the name the notification listeners call. */
    static void openReel(LiveNotificationManager manager, CachedReel reel, FeedSource source) {
        openLiveReel(manager, reel, source);
    }

    /**
     * With an activity and a live, unended reel, the viewer opens on a one-item list at index 0. A
     * null or ended reel shows a centered ended toast instead, and with no activity nothing
     * happens.
     */
    static void openLiveReel(LiveNotificationManager manager, CachedReel reel, FeedSource source) {
        if (InAppNotifier.getInstance().hasActivity()) {
            FragmentActivity rootActivity = InAppNotifier.getInstance().getActivity();
            if (reel != null && !reel.liveBroadcast.status.isEnded()) {
                List<Reel> reelList = new ArrayList<>();
                reelList.add(reel);
                ReelViewerLauncher.openReelViewer(rootActivity, reel, reelList, source, manager.userSession, 0, null);
            } else {
                Toasts.showCenteredToast(rootActivity, rootActivity.getResources().getString(R.string.live_video_ended));
            }
        }
    }

    /**
     * Caches the reel and fires notifyChanged before the listener runs, so the listener always
     * receives a reel already in the cache.
     */
    static void notifyReelReady(LiveNotificationManager manager, CachedReel reel, LiveNotificationListener listener) {
        ReelCache.getInstance(manager.userSession).addReel(reel);
        reel.notifyChanged();
        listener.onNotificationReady(reel);
    }

    /**
     * An unknown id, a reel without a broadcast or an already ended broadcast is left alone;
     * notifyChanged fires only when the status is set to stopped.
     */
    public static void markBroadcastStopped(String broadcastId, UserSession session) {
        CachedReel reelItem = ReelCache.getInstance(session).reels.get(broadcastId);
        if (reelItem != null) {
            boolean hasBroadcast;
            if (reelItem.liveBroadcast != null) {
                hasBroadcast = true;
            } else {
                hasBroadcast = false;
            }
            if (hasBroadcast && !reelItem.liveBroadcast.status.isEnded()) {
                reelItem.liveBroadcast.status = MediaStatus.STOPPED;
                reelItem.notifyChanged();
            }
        }
    }

    /**
     * Example: host pk "42" tracks the event "42_live_broadcast" in category "iglive".
     */
    public static void logBroadcastEvent(String hostId) {
        EventTracker.getInstance().track("iglive", hostId.concat("_").concat("live_broadcast"));
    }

    /**
     * Starts the async flow on the default executor. NotificationFetchCallback delivers the reel
     * at once when show is true, and otherwise only after a video prefetch completes.
     */
    public final void fetchNotification(String broadcastId, boolean show, LiveNotificationListener listener) {
        ApiRequest fetchLiveBroadcastInfoRequest = LiveApi.getBroadcastInfo(this.userSession, broadcastId);
        fetchLiveBroadcastInfoRequest.callback = new NotificationFetchCallback(this, this.userSession, show, listener);
        TaskScheduler.schedule(fetchLiveBroadcastInfoRequest, DefaultExecutor.getInstance());
    }

    @Override
    public void onUserSessionWillEnd(boolean unexpected) {
        // The per-host history is cleared and the session dropped, so NotificationMediaCallback's
        // session check then fails for prefetches still pending.
        this.lastNotifiedByUser.clear();
        this.userSession = null;
    }

    /**
     * broadcast_id takes the fourth argument, m_pk the third and a_pk the fifth; callers pass
     * media id third, reel id fourth and host pk fifth.
     */
    public static void logNotificationEvent(LiveNotificationManager manager, String eventType, String broadcastId, String broadcastIdForAnalytics, String pkOfHost2) {
        AnalyticsEvent notificationEvent = AnalyticsEvent.obtain(eventType, new AnalyticsModuleName(manager)).put("broadcast_id", broadcastIdForAnalytics).put("m_pk", broadcastId).put("a_pk", pkOfHost2);
        ForwardingAnalyticsLogger.getInstance().logEvent(notificationEvent);
    }
}
