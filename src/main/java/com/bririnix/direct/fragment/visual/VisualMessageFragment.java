/*
 * Steps through a thread's visual messages held in a Pager and binds one at a time into the media
 * frame. bindItem first tears down the previous item's photo timer, video player, view session and
 * screenshot watch, then shows the new item, marks it seen and plays it. A photo advances through
 * photoTimer, which counts down what is left of its time across pauses; a video advances through
 * the player's completion. Both paths go through setAutoplayEnabled, which binds the next item or
 * closes the viewer after the last. The static steps are what the gesture and animation listeners
 * call, and they share the fragment's gestureState, autoStarted and autoAdvance flags.
 */
package com.bririnix.direct.fragment.visual;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.ExpiringMediaLoader;
import com.bririnix.direct.inbox.ThreadFetchListener;
import com.bririnix.direct.inbox.ThreadUpdatedEvent;
import com.bririnix.direct.logging.MediaViewSession;
import com.bririnix.direct.messaging.VideoPreloader;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.DirectThreadItem;
import com.bririnix.direct.send.DirectSendQueue;
import com.bririnix.direct.ui.MediaViewerGestureController;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.ads.ScreenshotScheduler;
import com.bririnix.reels.ui.StickerBubbleController;
import com.bririnix.direct.story.screenshot.ScreenshotRequest;
import com.bririnix.screenshot.ScreenshotCallback;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.animation.AnimationUpdateListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The viewer of a thread's visual (expiring) photos and videos, opened as the modal
 * "direct_expiring_media_viewer". It shows the thread's visual messages one after another from the
 * one asked for: a photo for PHOTO_DURATION_MS, a video to its end; a tap on the left third goes
 * back, elsewhere forward; a drag down closes it. Each item seen starts a MediaViewSession, and
 * another member's item shown is marked seen.
 */
public final class VisualMessageFragment extends BaseFragment {
    /**
     * The full showing time of a photo. A paused photo resumes with only the rest of this time
     * (see startPhotoTimer).
     */
    static final long PHOTO_DURATION_MS = 5000;
    /** Panel states reported to the log; 6 closes the viewer, 10 is a tap back. */
    static final int PANEL_DISMISSED = 6;
    static final int PANEL_BACK = 10;
    /** Gesture states: 2 while an item plays, 4 while it is paused by a tap. */
    static final int GESTURE_PLAYING = 2;
    static final int GESTURE_PAUSED = 4;

    public UserSession userSession;
    public ViewerSession viewerSession;
    public String sourceModule;
    /**
     * Built from the thread id alone. The store lookups, logs, screenshot watch and seen marks all
     * go through it.
     */
    DirectThreadKey threadKey;
    /**
     * Filled in onCreate and again when a fetch ends. Its index is the item that every step acts
     * on.
     */
    public final Pager pager = new Pager();
    public final SessionInfo sessionInfo = new SessionInfo();
    public PlaybackHelper playbackHelper;
    public ViewHolder viewHolder;
    public View mediaFrame;
    public View topOverlay;
    public View bottomOverlay;
    public EditText replyField;
    public StickerBubbleController bubble;
    public LazyView<View> badgeHolder;
    View loadingView;
    MediaViewerGestureController gestureController;
    /**
     * Set to GESTURE_PLAYING when a video starts or a photo timer is posted, and to GESTURE_PAUSED
     * on a pause or when the viewer opens paused.
     */
    public int gestureState;
    /** Set once the entry transition started playback. */
    public boolean autoStarted;
    /** Moves on to the next item when one ends. */
    public boolean autoAdvance = true;
    /**
     * Comes from the auto-play argument, default true. onViewCreated uses it to choose between the
     * entry transition with playback and opening paused.
     */
    boolean autoPlay;
    /**
     * Comes from the muted argument, default false. Each new player gets volume 0 or 1 from it.
     */
    boolean muted;
    /**
     * Read and written only through isPlaybackActive and setPlaybackActive; endSwipe sets it back
     * to true.
     */
    boolean playbackActive = true;
    /**
     * Cleared by closeMediaSheet; isMediaSheetOpen also counts the reply field's focus as open.
     */
    boolean mediaSheetOpen;
    /** Runs once the pending load of older items ends. */
    public PendingCallback pendingCallback;
    /**
     * Uses the main looper, so photoTimer, the posted runnables and the bindItem calls they lead
     * to run on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fires when a photo's time runs out, and also when a video could not be prepared. With
     * auto-advance off it does nothing, so the viewer stays on the item.
     */
    final Runnable photoTimer = new Runnable() {
        @Override
        public void run() {
            if (autoAdvance) {
                setAutoplayEnabled(VisualMessageFragment.this, true);
            }
        }
    };
    /**
     * The wall-clock time at which the photo timer was last posted. pauseWithReason subtracts it
     * to add the time shown so far to photoElapsed.
     */
    private long photoStartTime;
    /**
     * How long the current photo has already shown, summed across pauses. It is reset to 0 for
     * each new photo and by resetPlayback.
     */
    private long photoElapsed;
    private final ThreadUpdateListener threadUpdateListener = new ThreadUpdateListener(this);
    /** Reports a screenshot taken while an item shows to its thread (ScreenshotRequest of the item). */
    private ScreenshotScheduler screenshotScheduler;
    /**
     * The watch for the item showing. It is cancelled and replaced on every bind, and cancelled
     * for good in onDestroyView.
     */
    private ScreenshotCallback screenshotRequest;

    /** What runs when a load the viewer waited for has ended. */
    public interface PendingCallback {
        void onComplete();
    }

    /** The thread the viewer shows, by the id that its updates carry. */
    public static final class ViewerSession {
        final String threadId;

        ViewerSession(String threadId) {
            this.threadId = threadId;
        }

        public String getUserId() {
            return this.threadId;
        }
    }

    /** The visual messages the viewer steps through, and the one showing (index). */
    public static final class Pager {
        public final List<DirectThreadItem> items = new ArrayList<>();
        public int index;

        public DirectThreadItem getItem(int i) {
            // An out-of-range index, such as -1 or one past the end, gives null rather than
            // throwing, so callers check for null.
            return i >= 0 && i < this.items.size() ? this.items.get(i) : null;
        }

        public DirectThreadItem getCurrentItem() {
            return getItem(this.index);
        }

        /** Takes new and changed items: a known one is replaced in place, a new one added at the end. */
        public void setItem(List<DirectThreadItem> updated) {
            for (DirectThreadItem item : updated) {
                // Example: items [a, b] updated with [b', c] become [a, b', c]. Each updated item
                // costs one linear lookup.
                int at = indexOf(item.getId());
                if (at >= 0) {
                    this.items.set(at, item);
                } else {
                    this.items.add(item);
                }
            }
        }

        int indexOf(String id) {
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i).getId().equals(id)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /** The view session of the item showing. */
    public static final class SessionInfo {
        public MediaViewSession currentSession;

        /**
         * Ends the session and clears it, so a second call, or a call with no session, does
         * nothing.
         */
        void end() {
            if (this.currentSession != null) {
                this.currentSession.end();
                this.currentSession = null;
            }
        }
    }

    /** The views of the media frame. */
    public static final class ViewHolder {
        public final TextureView textureView;
        public final IgProgressImageView imageView;
        public final View videoIndicator;
        public final TextView senderView;

        ViewHolder(View root) {
            this.textureView = (TextureView) root.findViewById(R.id.viewer_texture_view);
            this.imageView = (IgProgressImageView) root.findViewById(R.id.viewer_image_view);
            this.videoIndicator = root.findViewById(R.id.viewer_video_indicator);
            this.senderView = (TextView) root.findViewById(R.id.viewer_sender_name);
        }
    }

    /** Plays a video message on the frame's texture view. */
    public final class PlaybackHelper implements MediaPlayer.OnCompletionListener {
        /**
         * The current player and the surface on the texture. Both are non-null only between a
         * successful prepare and release.
         */
        MediaPlayer player;
        Surface surface;

        /** Starts the item's video; it runs at once when start is set, else waits for playWithReason. */
        public void startPlayback(ViewHolder holder, DirectThreadItem message, String reason, int position, int count,
                                  boolean looping, boolean start, int startPositionMs) {
            // Any earlier player and surface are dropped first, so at most one video is held at a
            // time.
            release();
            SurfaceTexture texture = holder.textureView.getSurfaceTexture();
            String url = message.getUrl();
            // With no texture surface yet or no URL, nothing plays, the texture view stays hidden
            // and no event is logged.
            if (texture == null || url == null) {
                return;
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(url);
                this.surface = new Surface(texture);
                mediaPlayer.setSurface(this.surface);
                mediaPlayer.setLooping(looping);
                mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
                mediaPlayer.setOnCompletionListener(this);
                // prepare blocks until the source is ready. The seek to startPositionMs comes
                // after it because a player must be prepared before it can seek.
                mediaPlayer.prepare();
                mediaPlayer.seekTo(startPositionMs);
            } catch (IOException | IllegalStateException e) {
                mediaPlayer.release();
                Log.w("VisualMessageFragment", "Video could not be prepared", e);
                if (start) {
                    handler.post(photoTimer);
                }
                return;
            }
            this.player = mediaPlayer;
            // The texture view is shown only once a player exists, since bindMessage hid it for
            // the new item.
            holder.textureView.setVisibility(View.VISIBLE);
            if (start) {
                mediaPlayer.start();
                gestureState = GESTURE_PLAYING;
            }
            // Logged whether or not the video started, but only after a successful prepare.
            logEvent("direct_visual_message_play", message, reason, position, count);
        }

        void resume() {
            if (this.player != null) {
                // start also resumes a paused player; with no player it does nothing.
                this.player.start();
            }
        }

        void pause() {
            // Pauses only while playing, so a prepared but unstarted player, or a finished one, is
            // left alone.
            if (this.player != null && this.player.isPlaying()) {
                this.player.pause();
            }
        }

        void restart() {
            if (this.player != null) {
                this.player.seekTo(0);
                this.player.start();
            }
        }

        void release() {
            if (this.player != null) {
                // The player is released before the surface and each reference is set to null, so
                // release can run again safely. bindItem, beginSwipe and onDestroyView all call
                // it.
                this.player.release();
                this.player = null;
            }
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // A finished video advances like a finished photo, and only when auto-advance is on. A
            // looping player never reaches completion.
            if (autoAdvance) {
                setAutoplayEnabled(VisualMessageFragment.this, true);
            }
        }
    }

    @Override
    public String getModuleName() {
        return "direct_expiring_media_viewer";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Reads its arguments directly, so the viewer needs arguments set when it is created.
        this.userSession = UserSessionManager.instance.getSession(args.getString("AuthHelper.USER_ID"));
        String threadId = args.getString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_THREAD_ID");
        this.threadKey = new DirectThreadKey(threadId);
        this.viewerSession = new ViewerSession(threadId);
        this.sourceModule = args.getString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_SOURCE");
        this.autoPlay = args.getBoolean("DirectVisualMessageViewerFragment.ARGUMENT_AUTO_PLAY", true);
        this.muted = args.getBoolean("DirectVisualMessageViewerFragment.ARGUMENT_MUTED", false);
        this.playbackHelper = new PlaybackHelper();
        this.screenshotScheduler = new ScreenshotScheduler(getContext().getContentResolver());
        // Loading from the store here, before the view exists, lets onViewCreated tell an empty
        // pager (fetch first) from a filled one.
        loadItems(args.getString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_MESSAGE_ID"));
    }

    /** Takes the thread's visual messages from the store, starting at itemId (null: the first unseen). */
    private void loadItems(String itemId) {
        DirectThreadStore store = DirectThreadStore.getInstance(this.userSession);
        DirectThread thread = store.getThreadById(this.threadKey.threadId);
        List<DirectMessage> media = new ArrayList<>();
        if (thread != null) {
            // Only visual messages with a feed item become pager items; the others are never
            // shown.
            for (DirectMessage message : thread.visualMessages) {
                if (message.feedItem != null) {
                    media.add(message);
                }
            }
        }
        // setItem keeps items it already knows in place, so the second load after a fetch keeps
        // their order and appends the new ones.
        this.pager.setItem(DirectThreadItem.fromThreads(media));
        // The start is the asked-for item if present. Otherwise it is the thread's first unseen
        // visual message, or 0 when there is none or it is not in the pager. Example: with itemId
        // missing and the unseen message at pager index 3, the start is 3; with no thread, the -1
        // is clamped to 0 below.
        int start = itemId == null ? -1 : this.pager.indexOf(itemId);
        if (start < 0 && thread != null) {
            DirectMessage unseen = thread.getUnseenVisualMessage();
            start = unseen == null ? 0 : Math.max(0, this.pager.indexOf(unseen.id));
        }
        this.pager.index = Math.max(0, start);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.direct_visual_message_viewer, container, false);
        this.mediaFrame = root.findViewById(R.id.viewer_media_frame);
        this.viewHolder = new ViewHolder(root);
        this.topOverlay = root.findViewById(R.id.viewer_top_overlay);
        this.bottomOverlay = root.findViewById(R.id.viewer_bottom_overlay);
        this.replyField = (EditText) root.findViewById(R.id.viewer_reply_field);
        this.loadingView = root.findViewById(R.id.viewer_loading);
        this.badgeHolder = new LazyView<>((ViewStub) root.findViewById(R.id.viewer_drag_badge_stub));
        this.bubble = new StickerBubbleController((ViewGroup) root.findViewById(R.id.viewer_bubble_container));
        // Touches on the root go through the gesture controller, whose listener gets the badge
        // offset in pixels.
        this.gestureController = new MediaViewerGestureController((TouchInterceptorFrameLayout) root,
                new ViewerGestureListener(this, getResources().getDimensionPixelSize(R.dimen.direct_viewer_badge_offset)));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so thread updates reach the viewer
        // only while it has a view.
        EventBus.instance.register(ThreadUpdatedEvent.class, this.threadUpdateListener);
        if (this.pager.items.isEmpty()) {
            // Nothing stored yet: the thread's visual messages are fetched, then shown.
            this.loadingView.setVisibility(View.VISIBLE);
            // Binds the start item once the fetch has filled the pager. If the pager is still
            // empty, nothing is bound.
            this.pendingCallback = new PendingCallback() {
                @Override
                public void onComplete() {
                    if (pager.getCurrentItem() != null) {
                        bindItem(VisualMessageFragment.this, pager, pager.index, pager.getCurrentItem());
                    }
                }
            };
            DirectThread thread = DirectThreadStore.getInstance(this.userSession).getThreadById(this.threadKey.threadId);
            final LoadFailureCallback failure = new LoadFailureCallback(this);
            // With no stored thread there is nothing to fetch for, so the load fails at once.
            if (thread == null) {
                failure.onFail(null);
                return;
            }
            ExpiringMediaLoader.getInstance(this.userSession).load(thread, new ThreadFetchListener() {
                @Override
                public void onThreadLoaded(DirectThread loaded) {
                    // Reloads from the store, which the loader filled, with the same starting-item
                    // argument as onCreate.
                    loadItems(getArguments().getString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_MESSAGE_ID"));
                    clearLoadingState(VisualMessageFragment.this);
                    // Runs the waiting step at most once and then drops it.
                    if (pendingCallback != null) {
                        pendingCallback.onComplete();
                        pendingCallback = null;
                    }
                }

                @Override
                public void onError() {
                    failure.onFail(null);
                }
            }, null);
            return;
        }
        // The entry transition grows the frame from the tapped message's bounds; playback starts at its end.
        AnimationBuilder animation = AnimationBuilder.of(this.mediaFrame).scale(0.8f, 1.0f, 0.5f).alpha(0f, 1f);
        final CornerRadiusAnimationListener radius = new CornerRadiusAnimationListener(this);
        animation.updateListener = new AnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(float progress) {
                // The corner listener gets the inverse progress: 1 at the transition's start and 0
                // at its end.
                radius.onAnimationProgress(1f - progress);
            }
        };
        if (this.autoPlay) {
            animation.endListener = new AutoplayAnimationListener(this);
            // bindMessage shows only the still image, with no view session, seen mark or playback.
            bindMessage(this, this.pager.getCurrentItem());
        } else {
            // Shown paused: a tap moves on.
            bindItem(this, this.pager, this.pager.index, this.pager.getCurrentItem());
            this.gestureState = GESTURE_PAUSED;
        }
        animation.start();
    }

    /** Coming back to the app plays on what playback began (the entry transition's end starts it the first time). */
    @Override
    public void onResume() {
        super.onResume();
        // Nothing is resumed if playback never began, so a viewer backgrounded during the entry
        // transition stays paused.
        if (this.autoStarted) {
            this.handler.post(new AutoplayToggleRunnable(this, true));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A photo's shown time is added to photoElapsed here, so coming back plays only what was
        // left.
        pauseWithReason(this, "backgrounded");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.instance.unregister(ThreadUpdatedEvent.class, this.threadUpdateListener);
        // The timer goes first, so no pending advance can run bindItem on a torn-down view.
        this.handler.removeCallbacks(this.photoTimer);
        this.playbackHelper.release();
        this.sessionInfo.end();
        if (this.screenshotRequest != null) {
            this.screenshotScheduler.cancel(this.screenshotRequest);
            this.screenshotRequest = null;
        }
    }

    void logEvent(String name, DirectThreadItem item, String reason, int position, int count) {
        // Every viewer event carries the thread, the item, the reason and the position out of the
        // count, logged under the module that opened the viewer.
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtainForModuleName(name, this.sourceModule)
                .addExtra("thread_id", this.threadKey.threadId).addExtra("item_id", item.getId())
                .addExtra("reason", reason).addExtra("position", position).addExtra("count", count));
    }

    // The viewer's steps, static as its listeners call them.

    public static DirectThreadItem getCurrentMessage(VisualMessageFragment fragment) {
        return fragment.pager.getCurrentItem();
    }

    /** Shows the item's photo (or the video's cover), with no playback. */
    public static void bindMessage(VisualMessageFragment fragment, DirectThreadItem item) {
        // A null item, as in an empty pager, leaves the frame as it is.
        if (item == null) {
            return;
        }
        ViewHolder holder = fragment.viewHolder;
        // A video shows its cover image here too; the texture view stays hidden until a player is
        // ready.
        holder.imageView.setUrl(item.content.media.getImageInfo(fragment.getContext()).url);
        holder.imageView.setVisibility(View.VISIBLE);
        holder.textureView.setVisibility(View.GONE);
        holder.videoIndicator.setVisibility(View.GONE);
        DirectMessage message = item.thread;
        // With no sender info, the name shown is empty.
        holder.senderView.setText(message.getSenderInfo() != null ? message.getSenderInfo().username : "");
    }

    /** Shows the item at index and plays it: a video once loaded (VideoLoadCallback), a photo at once. */
    public static void bindItem(VisualMessageFragment fragment, Pager pager, int index, DirectThreadItem item) {
        // The previous item is torn down first. Otherwise its pending photo timer or finishing
        // video could advance past the new item, and its view session would stay open.
        fragment.handler.removeCallbacks(fragment.photoTimer);
        fragment.playbackHelper.release();
        fragment.sessionInfo.end();
        pager.index = index;
        bindMessage(fragment, item);
        // Only one screenshot watch exists at a time: the previous item's is cancelled before the
        // new item's is scheduled.
        if (fragment.screenshotRequest != null) {
            fragment.screenshotScheduler.cancel(fragment.screenshotRequest);
        }
        fragment.screenshotRequest = fragment.screenshotScheduler.schedule(new ScreenshotRequest(fragment.userSession, fragment.threadKey.threadId, item.getId()));
        // bindItem calls markSeen on every bind, and markSeen skips items that are already seen.
        markSeen(fragment, item.thread);
        // Clears the loading view in case this bind ends a wait.
        clearLoadingState(fragment);
        if (item.isVideo()) {
            new VideoPreloader(fragment.userSession).preload(fragment.getContext(), new VideoLoadCallback(fragment, item, index, item.content.media),
                    item.content.media, true, fragment.threadKey.threadId, item.getId(), fragment);
        } else {
            fragment.sessionInfo.currentSession = new MediaViewSession(item.getId(), fragment.sourceModule);
            fragment.photoElapsed = 0;
            // A photo counts down only once the viewer has started; before that, during the entry
            // transition or a paused open, it stays up.
            if (fragment.autoStarted) {
                startPhotoTimer(fragment);
            }
        }
        // The prefetch gets the whole pager, after its index has been updated.
        ExpiringMediaLoader.getInstance(fragment.userSession).prefetch(pager);
    }

    /** Another member's message shown for the first time is seen: kept in the store, and told to the server (item_seen). */
    static void markSeen(VisualMessageFragment fragment, DirectMessage message) {
        UserSession session = fragment.userSession;
        // Returns for items without an id and for items the session's user has already seen.
        if (message.itemId == null || !message.isUnseenBy(session.user)) {
            return;
        }
        // The store's seen count is updated locally, and the seen mark is queued for sending; both
        // are keyed by the item id.
        DirectThreadStore.getInstance(session).updateVisualMessageSeenCount(fragment.threadKey, message.itemId, session.user.pk, false);
        DirectSendQueue.getInstance(session).enqueue(fragment.threadKey.threadId, message.itemId);
    }

    private static void startPhotoTimer(VisualMessageFragment fragment) {
        fragment.photoStartTime = System.currentTimeMillis();
        fragment.handler.removeCallbacks(fragment.photoTimer);
        // Example: 3000 ms shown before a pause leaves a 2000 ms delay. An elapsed time past 5000
        // ms gives 0, so the timer fires at once.
        fragment.handler.postDelayed(fragment.photoTimer, Math.max(0, PHOTO_DURATION_MS - fragment.photoElapsed));
        fragment.gestureState = GESTURE_PLAYING;
    }

    public static void playWithReason(VisualMessageFragment fragment, String reason) {
        DirectThreadItem item = fragment.pager.getCurrentItem();
        if (item == null) {
            return;
        }
        // A video resumes where it was; a photo posts a timer for its remaining time.
        if (item.isVideo()) {
            fragment.playbackHelper.resume();
        } else {
            startPhotoTimer(fragment);
        }
        fragment.gestureState = GESTURE_PLAYING;
        fragment.logEvent("direct_visual_message_resume", item, reason, fragment.pager.index, fragment.pager.items.size());
    }

    public static void pauseWithReason(VisualMessageFragment fragment, String reason) {
        DirectThreadItem item = fragment.pager.getCurrentItem();
        if (item == null) {
            return;
        }
        fragment.playbackHelper.pause();
        // Elapsed time is added only while a timer is pending, so a second pause, or pausing a
        // video, adds nothing.
        if (fragment.handler.hasCallbacks(fragment.photoTimer)) {
            fragment.handler.removeCallbacks(fragment.photoTimer);
            fragment.photoElapsed += System.currentTimeMillis() - fragment.photoStartTime;
        }
        fragment.gestureState = GESTURE_PAUSED;
        fragment.logEvent("direct_visual_message_pause", item, reason, fragment.pager.index, fragment.pager.items.size());
    }

    /** Plays or pauses the item showing. */
    public static void setPlaybackState(VisualMessageFragment fragment, boolean play) {
        if (play) {
            playWithReason(fragment, "resume");
        } else {
            pauseWithReason(fragment, "paused");
        }
    }

    /** Plays the item showing again from its start. */
    public static void resetPlayback(VisualMessageFragment fragment) {
        // Resetting the elapsed time first gives a photo its full PHOTO_DURATION_MS again.
        fragment.photoElapsed = 0;
        DirectThreadItem item = fragment.pager.getCurrentItem();
        if (item != null && item.isVideo()) {
            fragment.playbackHelper.restart();
        } else {
            startPhotoTimer(fragment);
        }
    }

    /**
     * With enabled, the viewer moves on: to the next item, or (after the last one) it waits for
     * older items being loaded, or closes. Without, it stays on the item showing.
     */
    public static void setAutoplayEnabled(VisualMessageFragment fragment, boolean enabled) {
        fragment.autoAdvance = enabled;
        // Turning auto-advance off only cancels the photo timer. A playing video keeps playing,
        // but its completion no longer advances.
        if (!enabled) {
            fragment.handler.removeCallbacks(fragment.photoTimer);
            return;
        }
        final Pager pager = fragment.pager;
        // Example: with 3 items at index 1, the item at index 2 is bound. At index 2, the check 3
        // < 3 fails and the viewer closes with the exit transition.
        if (pager.index + 1 < pager.items.size()) {
            bindItem(fragment, pager, pager.index + 1, pager.getItem(pager.index + 1));
        } else {
            setPanelState(fragment, PANEL_DISMISSED, true);
        }
    }

    public static boolean isPlaybackActive(VisualMessageFragment fragment) {
        return fragment.playbackActive;
    }

    public static void setPlaybackActive(VisualMessageFragment fragment, boolean active) {
        fragment.playbackActive = active;
    }

    /** A tap at x on the left third of the screen goes back. */
    public static boolean canSwipeTo(VisualMessageFragment fragment, float x) {
        View view = fragment.getView();
        // Example: on a view 1080 px wide, x below 360 counts as a tap back. With no view the
        // result is false.
        return view != null && x < view.getWidth() / 3f;
    }

    public static void beginSwipe(VisualMessageFragment fragment) {
        // Stops the current item while the gesture is underway. endSwipe then binds whatever index
        // is set by that time.
        fragment.handler.removeCallbacks(fragment.photoTimer);
        fragment.playbackHelper.release();
        fragment.sessionInfo.end();
    }

    /** Shows the item the index now points at. */
    public static void endSwipe(VisualMessageFragment fragment) {
        bindItem(fragment, fragment.pager, fragment.pager.index, fragment.pager.getCurrentItem());
        setPlaybackActive(fragment, true);
    }

    public static void reportPanelState(VisualMessageFragment fragment, int state) {
        // Logs the state and the current index under the opening module.
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtainForModuleName("direct_visual_message_panel", fragment.sourceModule)
                .addExtra("state", state).addExtra("position", fragment.pager.index));
    }

    /** Reports the state; PANEL_DISMISSED closes the viewer (with the exit transition when animate). */
    public static void setPanelState(VisualMessageFragment fragment, int state, boolean animate) {
        reportPanelState(fragment, state);
        // Every state is logged, but only PANEL_DISMISSED on an attached fragment closes the
        // viewer.
        if (state != PANEL_DISMISSED || fragment.getActivity() == null) {
            return;
        }
        // Pausing first stops the video and removes the photo timer, so nothing advances during
        // the exit.
        pauseWithReason(fragment, "dismissed");
        if (animate) {
            AnimationBuilder animation = AnimationBuilder.of(fragment.mediaFrame).scale(1.0f, 0.8f, 0.5f).alpha(1f, 0f);
            // The exit mirrors the entry: it scales from 1.0 to 0.8 and fades out, and the end
            // listener runs when it ends.
            animation.endListener = new FinishOnAnimationEnd(fragment);
            animation.start();
        } else {
            // Without the transition, resources are let go before finish, while the activity is
            // still at hand.
            releaseResources(fragment);
            fragment.getActivity().finish();
        }
    }

    /** Whether the reply sheet is open (the reply field has the keyboard). */
    public static boolean isMediaSheetOpen(VisualMessageFragment fragment) {
        return fragment.mediaSheetOpen || (fragment.replyField != null && fragment.replyField.hasFocus());
    }

    public static void closeMediaSheet(VisualMessageFragment fragment) {
        fragment.mediaSheetOpen = false;
        if (fragment.replyField != null) {
            // Clearing focus is what closes the sheet, since isMediaSheetOpen also counts focus.
            fragment.replyField.clearFocus();
        }
    }

    public static void clearLoadingState(VisualMessageFragment fragment) {
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }

    /** Lets go of what the transitions held: the frame's layer and the playing video. */
    public static void releaseResources(VisualMessageFragment fragment) {
        if (fragment.mediaFrame != null) {
            // The frame's layer type is always reset; the player and view session are let go only
            // when the activity is finishing.
            fragment.mediaFrame.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
            fragment.playbackHelper.release();
            fragment.sessionInfo.end();
        }
    }
}
