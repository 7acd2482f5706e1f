/*
 * Wires Direct into the app when constructed: it installs the message policy factory, registers
 * realtime handler and delegate providers, subscribes to session start and update events, and
 * registers modal screens and upload handlers once. Per-session work runs through
 * setUpUserSession, which creates the send queue and calls initUserSession, while
 * handleSessionUpdate tracks the current session and defers cleanup of a replaced one to an idle
 * handler. Screens open by launching a TransparentModalRequest under a modal name. Media sends add
 * one local message per target thread before the PendingMedia is queued, saved and announced.
 */
package com.bririnix.direct.notify;

import com.bririnix.direct.failure.PolicyFactory;
import com.bririnix.direct.message.status.MessagePolicyFactory;
import android.support.v4.util.SimpleArrayMap;
import com.bririnix.direct.fragment.visual.VisualMessageFragment;
import com.bririnix.pendingmedia.model.PendingMediaEntry;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.app.LoaderManager;
import android.view.ViewStub;

import com.bririnix.bugreporter.core.BugReportProvider;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.core.DirectMessageCallback;
import com.bririnix.direct.core.DirectShareHandler;
import com.bririnix.direct.core.PendingRecipientListener;
import com.bririnix.direct.fragment.inbox.DirectInboxFragment;
import com.bririnix.direct.fragment.inbox.RequestsFragment;
import com.bririnix.direct.fragment.camera.DirectQuickCameraFragment;
import com.bririnix.direct.fragment.toggle.DirectThreadToggleFragment;
import com.bririnix.direct.fragment.tracking.ThreadFragmentFactory;
import com.bririnix.direct.inbox.DirectInboxManager;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.InboxBadge;
import com.bririnix.direct.inbox.ThreadLoader;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.indicator.AccountIndicatorController;
import com.bririnix.direct.indicator.DirectInboxIndicator;
import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.send.DirectMessageManager;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.upload.PendingMediaStore;
import com.bririnix.profile.detail.DialogHolder;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.bririnix.reels.data.model.ReelShareType;
import com.bririnix.session.SessionStartEvent;
import com.bririnix.session.SessionUpdateEvent;
import com.bririnix.statemachine.StateMachine;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.events.EventBus;
import com.dalnera.creation.capture.quickcapture.config.QuickCaptureConfiguration;
import com.dalnera.model.mediatype.Audience;
import com.dalnera.model.direct.DirectShareRequest;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.prefs.user.UserPreferences;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The app's Direct: it starts and stops Direct for each user session (inbox sync, realtime
 * handlers), opens the inbox and threads as modal screens, and sends shares and media to threads.
 */
public final class DirectSessionManager extends DirectManager {
    /**
     * Holds the application context rather than the caller's, so keeping it here holds no
     * activity; openProfileForUser and the pending media store use it.
     */
    private final Context context;
    /**
     * Every handler here is asked by sendToRecipients whether it takes a share; each one that
     * answers yes gets its own posted call.
     */
    private final List<DirectShareHandler> shareHandlers;
    /**
     * Only the first holder is used, for its main handler, so sendToRecipients needs this list to
     * be non-empty or get(0) throws.
     */
    private final List<DirectContextHolder> contextHolders;
    private final DirectFragmentFactory fragmentFactory = new DirectFragmentFactory();
    private final ThreadFragmentFactory threadFragmentFactory = new ThreadFragmentFactory();
    /**
     * Only the read lock is taken here, through begin and end; every begin must be matched by an
     * end on the same thread, or unlock throws.
     */
    private final ReentrantReadWriteLock stateLock = new ReentrantReadWriteLock();
    /** The pending media of Direct shares, for the upload service. */
    public final PendingMediaStore pendingMediaProvider = new DirectSendHandlerProvider(this);
    /**
     * Guarded by the synchronized initialize, so the modal and upload registrations run once per
     * instance.
     */
    private boolean initialized;
    /**
     * Null until the first handleSessionUpdate; it is the session that a later update compares
     * against.
     */
    private UserSession currentSession;

    public DirectSessionManager(Context context, List<DirectShareHandler> shareHandlers, List<DirectContextHolder> contextHolders) {
        this.context = context.getApplicationContext();
        this.shareHandlers = shareHandlers;
        this.contextHolders = contextHolders;
        // A static slot, so each construction replaces the policy factory for the whole process.
        MessagePolicyFactory.instance = new PolicyFactory();
        RealtimeClientManager.addOtherRealtimeEventHandlerProvider(new DirectRealtimeHandlerProvider(this));
        RealtimeClientManager.addRealtimeDelegateProvider(new NotificationDelegateProvider(this));
        // Both listeners keep a reference to this manager, so session events reach it from this
        // point on.
        EventBus.instance.register(SessionStartEvent.class, new SessionStartListener(this));
        EventBus.instance.register(SessionUpdateEvent.class, new SessionUpdateListener(this));
        // Called last, after the providers and listeners are in place; any later call to
        // initialize does nothing because of the flag.
        initialize();
    }

    /** Starts Direct for a session: the inbox is synced, from the server when forceRefresh. */
    public static void initUserSession(UserSession session, boolean forceRefresh) {
        DirectInboxSyncer syncer = DirectInboxSyncer.getInstance(session);
        // The syncer is started before the optional refresh.
        syncer.start();
        if (forceRefresh) {
            syncer.refresh();
        }
        // Inbox sync starts whether or not forceRefresh is set.
        DirectInboxManager.getInstance(session).startSync();
    }

    /** Sets Direct up for a session that has just started: its send queue and its inbox. */
    public static void setUpUserSession(UserSession session) {
        // Called only for its effect of creating the session's message manager; the result is
        // dropped.
        DirectMessageManager.getInstance(session);
        // Setup never forces a server refresh; only callers of initUserSession with true do.
        initUserSession(session, false);
    }

    /** Stops Direct for a session that is no longer the current one; what it holds is saved. */
    public static void cleanUpUserSession(UserSession session) {
        // Only the inbox syncer is stopped; the message and inbox managers of the session are left
        // as they are.
        DirectInboxSyncer.getInstance(session).stop();
    }

    /**
     * Keeps the current session: when another session takes its place, the previous one is cleaned
     * up once the main queue is idle.
     */
    public final void handleSessionUpdate(UserSession session) {
        // The previous value is read before being overwritten, since it is what gets cleaned up.
        UserSession previous = this.currentSession;
        this.currentSession = session;
        // For example, update to A then B schedules cleanup of A; A then A again, or a first
        // update with nothing before it, schedules nothing; sessions are compared by identity.
        if (previous != null && previous != session) {
            // The handler goes on the calling thread's looper queue, so this must run on a thread
            // with a Looper; cleanup waits until that queue is idle.
            Looper.myQueue().addIdleHandler(new IdleUserCleanupHandler(this, previous));
        }
    }

    @Override
    public final synchronized void initialize() {
        if (!this.initialized) {
            this.initialized = true;
            // Several names share a fragment class: three open DirectThreadToggleFragment and four
            // open DirectQuickCameraFragment.
            ModalActivity.registerFragment(DirectThreadToggleFragment.THREAD_MODAL, DirectThreadToggleFragment.class.getName());
            ModalActivity.registerFragment("direct_inbox", DirectInboxFragment.class.getName());
            ModalActivity.registerFragment("direct_permissions_inbox", RequestsFragment.class.getName());
            ModalActivity.registerFragment("direct_expiring_media_viewer", VisualMessageFragment.class.getName());
            ModalActivity.registerFragment("direct_pick_recipients", DirectThreadToggleFragment.class.getName());
            ModalActivity.registerFragment(DirectThreadToggleFragment.CREATE_GROUP_MODAL, DirectThreadToggleFragment.class.getName());
            ModalActivity.registerFragment("direct_quick_camera_fragment", DirectQuickCameraFragment.class.getName());
            ModalActivity.registerFragment("direct_quick_camera", DirectQuickCameraFragment.class.getName());
            ModalActivity.registerFragment("direct_quick_reply_camera_fragment", DirectQuickCameraFragment.class.getName());
            ModalActivity.registerFragment("direct_visual_reply_fragment", DirectQuickCameraFragment.class.getName());
            // The Direct share entries (DIRECT_SHARE) of the upload service.
            SimpleArrayMap<ShareType, PendingMediaEntry> entries = this.pendingMediaProvider.getItems();
            // Each entry in the provider's map is handed to the upload manager, one handler per
            // share type.
            for (int i = 0; i < entries.size(); i++) {
                MediaUploadManager.addHandler(entries.valueAt(i));
            }
        }
    }

    @Override
    public final void begin() {
        // The read lock is reentrant, so nested begin calls on one thread are allowed as long as
        // each has its end.
        this.stateLock.readLock().lock();
    }

    @Override
    public final void end() {
        this.stateLock.readLock().unlock();
    }

    @Override
    public final ThreadLoader createThreadLoader(Context context, LoaderManager loaderManager, UserSession userSession, PendingRecipientListener pendingRecipientListener, List<String> alreadySelectedRecipients, AnalyticsSession session) {
        // All arguments are ignored; each call returns a fresh loader.
        return new ThreadLoader();
    }

    @Override
    public final DirectInboxIndicator createCaptureView(QuickCaptureConfiguration configuration, UserSession userSession, ViewStub view, StateMachine pageStateMachine) {
        return new DirectInboxIndicator(userSession, view);
    }

    @Override
    public final AccountIndicatorController createComposer(QuickCaptureConfiguration configuration, UserSession userSession, ViewStub view, StateMachine pageStateMachine) {
        return new AccountIndicatorController(userSession, view);
    }

    /** Sends media to the Direct targets it already holds. */
    @Override
    public final void sendMedia(UserSession userSession, PendingMedia pendingMedia, AnalyticsSession analytics) {
        // The media's own story targets are passed back in, so sendMediaToTargets sets the same
        // list on it again.
        sendMediaToTargets(userSession, pendingMedia, pendingMedia.storyTargets);
    }

    /** Opens the inbox (entryPoint: where from). */
    @Override
    public final void showThread(Context context, AnalyticsSession session, UserSession userSession, String entryPoint) {
        // The elapsed-realtime stamp is taken at launch; no activity is passed, and the inbox
        // opens under the session's user id.
        new TransparentModalRequest(ModalActivity.class, "direct_inbox", DirectAnalytics.createArguments(entryPoint, SystemClock.elapsedRealtime()), null, userSession.userId).launch(context);
    }

    @Override
    public final void showThread(Context context, AnalyticsSession session, UserSession userSession, String threadId, String messageId, ArrayList<? extends Parcelable> recipients, boolean showPermissions, boolean fromNotification, String entryPoint, String replaySessionId, String sourceModule) {
        // Null recipients stay null instead of becoming an empty list, so the thread arguments can
        // tell the two apart.
        ArrayList<PendingRecipient> pendingRecipients = recipients == null ? null : new ArrayList<PendingRecipient>();
        if (recipients != null) {
            for (Parcelable recipient : recipients) {
                // Each element is cast to PendingRecipient; any other Parcelable in the list
                // throws ClassCastException.
                pendingRecipients.add((PendingRecipient) recipient);
            }
        }
        // The source module falls back to the entry point when null, and the caller's context is
        // passed as the activity only when it is one.
        TransparentModalRequest request = new TransparentModalRequest(ModalActivity.class, "direct",
                this.threadFragmentFactory.createThreadArgs(threadId, messageId, pendingRecipients, showPermissions, 0,
                        sourceModule != null ? sourceModule : entryPoint, replaySessionId, entryPoint, SystemClock.elapsedRealtime()),
                context instanceof Activity ? (Activity) context : null, userSession.userId);
        request.launch(context);
    }

    /** Opens the thread with the given recipients (or thread id), from the given activity. */
    @Override
    public final void startShare(Context context, AnalyticsSession session, UserSession userSession, String threadId, String clientContext, ArrayList<? extends Parcelable> recipients, boolean showPermissions, boolean fromNotification, String entryPoint, String replaySessionId, Activity activity) {
        // The activity is preferred over the context; with no message id and a null source module,
        // showThread uses the entry point as the source module; clientContext is not used.
        showThread(activity != null ? activity : context, session, userSession, threadId, null, recipients, showPermissions, fromNotification, entryPoint, replaySessionId, null);
    }

    @Override
    public final void trackSend(AnalyticsSession session, String key) {
        // Logs one event per call, carrying the given key as its only added field.
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("direct_message_sent", session).addString("key", key));
    }

    @Override
    public final void registerListener(UserSession session, DirectMessageCallback callback) {
        // Listeners are kept per user id on the badge; unregisterListener must pass the same
        // callback object to remove it.
        InboxBadge.getInstance(session.userId).badgeListeners.add(callback);
    }

    @Override
    public final void unregisterListener(UserSession session, DirectMessageCallback callback) {
        InboxBadge.getInstance(session.userId).badgeListeners.remove(callback);
    }

    @Override
    public final void sendMediaToRecipients(UserSession userSession, PendingMedia pendingMedia, List<DirectShareTarget> recipients) {
        // One target per recipient, in the recipients' order; an empty list still reaches
        // sendMediaToTargets with no targets.
        List<DirectVisualMessageTarget> targets = new ArrayList<>();
        for (DirectShareTarget recipient : recipients) {
            targets.add(recipient.getVisualMessageTarget());
        }
        sendMediaToTargets(userSession, pendingMedia, targets);
    }

    @Override
    public final void sendMessage(UserSession userSession, DirectMessage message) {
        // No analytics session is passed; the thread comes from the message's own key.
        DirectMessageManager.getInstance(userSession).sendMessage(null, message.threadKey, message);
    }

    /** Opens the user's profile as a modal screen. */
    @Override
    public final void openProfileForUser(UserSession userSession, String userId, DialogHolder dialogHolder) {
        android.os.Bundle args = new android.os.Bundle();
        // The profile screen reads the user id from this argument key.
        args.putString("UserDetailFragment.EXTRA_USER_ID", userId);
        new TransparentModalRequest(ModalActivity.class, "profile", args, null, userSession.userId).launch(this.context);
    }

    /** The unread count that the inbox badge last received. */
    @Override
    public final int getUnreadCount(UserSession userSession) {
        // Reads the count stored in user preferences, not a live count; a user with nothing stored
        // gets 0.
        return UserPreferences.get(userSession.userId, "USER_PREFERENCES").getInt("direct_inbox_badge_count", 0);
    }

    /** Adds the media as an expiring message to each target's thread and queues it for upload. */
    @Override
    public final void sendMediaToTargets(UserSession userSession, PendingMedia pendingMedia, List<DirectVisualMessageTarget> list) {
        // Targets are set on the media first, replacing any it held.
        pendingMedia.setStoryTargets(list);
        // Only a missing or UNKNOWN type is defaulted: a media already marked DIRECT_SHARE or
        // REEL_SHARE keeps its type.
        if (pendingMedia.shareType == null || pendingMedia.shareType == ShareType.UNKNOWN) {
            pendingMedia.setShareType(ShareType.DIRECT_STORY_SHARE);
        }
        DirectThreadStore threadStore = DirectThreadStore.getInstance(userSession);
        // Read once, so every target's local message gets the same timestamp.
        long now = System.currentTimeMillis();
        for (DirectVisualMessageTarget target : list) {
            // Each target gets a local message in READY_TO_UPLOAD; with an empty list none is
            // added, but the media is still queued below.
            threadStore.addMediaMessage(target, pendingMedia, DeliveryState.READY_TO_UPLOAD, now);
        }
        // Queued only after the local messages exist, then saved and announced to its listeners.
        com.bririnix.pendingmedia.sharing.PendingMediaStore.getInstance(this.context).add(pendingMedia);
        pendingMedia.save();
        pendingMedia.notifyChanged();
    }

    /** Opens the thread of the request's first target. */
    @Override
    public final void openThreadFromModel(Context context, UserSession userSession, DirectShareRequest threadModel) {
        // Only the first target is used, so a request with no targets throws and any further
        // targets are ignored.
        DirectShareTarget target = threadModel.targets.get(0);
        // Opens under the fixed entry point "share", with a copy of the target's recipients and no
        // message id.
        showThread(context, null, userSession, target.getThreadId(), null, new ArrayList(target.recipients), false, false, "share", null, null);
    }

    @Override
    public final DirectFragmentFactory getInboxController() {
        // The same factory instance is returned on every call.
        return this.fragmentFactory;
    }

    /** Tells each share handler that takes this kind of share, on the main thread. */
    @Override
    public final void sendToRecipients(final UserSession userSession, final List<String> recipients, final DirectShareRequest threadModel) {
        for (final DirectShareHandler handler : this.shareHandlers) {
            if (handler.isShareable(threadModel)) {
                // Each matching handler gets its own post to the first holder's main handler, so
                // the share runs later on that handler's thread, not the caller's.
                this.contextHolders.get(0).mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.shareToRecipients(userSession, recipients, threadModel);
                    }
                });
            }
        }
    }

    @Override
    public final void refreshInbox(UserSession userSession) {
        // Asks the session's syncer for a server refresh.
        DirectInboxSyncer.getInstance(userSession).refresh();
    }

    @Override
    public final ThreadFragmentFactory getThreadFragmentFactory() {
        return this.threadFragmentFactory;
    }

    /** Direct adds no section to bug reports. */
    @Override
    public final BugReportProvider getReportPresenter(UserSession userSession) {
        // Returns null here and in the two methods below.
        return null;
    }

    @Override
    public final BugReportProvider getReportDialog(UserSession userSession) {
        return null;
    }

    @Override
    public final BugReportProvider getReportSender(UserSession userSession) {
        return null;
    }

    /**
     * Also posts to the story the media that was already sent to Direct threads (by its upload id):
     * to close friends only for FAVORITES.
     */
    @Override
    public final void sendReelShare(UserSession userSession, ReelShareType type, String itemId) {
        // Iterates over a copy of the values, so the loop does not walk the live map while each
        // media is saved and announced.
        for (PendingMedia pendingMedia : new ArrayList<>(com.bririnix.pendingmedia.sharing.PendingMediaStore.getInstance(this.context).pendingMediaMap.values())) {
            // A null item id matches nothing; every pending media with that upload id is updated,
            // not only the first.
            if (itemId != null && itemId.equals(pendingMedia.uploadId)) {
                // For example, media that already has Direct targets becomes
                // REEL_SHARE_AND_DIRECT_STORY_SHARE, and media without them becomes REEL_SHARE.
                pendingMedia.setShareType(pendingMedia.hasDirectTargets() ? ShareType.REEL_SHARE_AND_DIRECT_STORY_SHARE : ShareType.REEL_SHARE);
                // Any other reel share type leaves the audience as it was.
                if (type == ReelShareType.FAVORITES) {
                    pendingMedia.audience = Audience.FAVORITES;
                }
                pendingMedia.save();
                pendingMedia.notifyChanged();
            }
        }
    }
}
