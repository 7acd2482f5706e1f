/*
 * Runs the broadcaster's side of a live video. onViewCreated builds the header, comment bar,
 * controllers and invite handling, then starts the streaming controller. The screen state is held
 * twice, in state and streamingState, and every setter goes through applyState, which writes both
 * and refreshes the status line and controls. goLive starts a CONNECTED broadcast, either from the
 * shutter or when the countdown finishes. endBroadcast tears it down once, guarded by ending, and
 * moves to STOPPED_SUMMARY, whose end screen showEndScreen inflates lazily. finishStreaming and
 * finishAndExit close the activity with a result, and onDestroyView unregisters the event
 * receivers and releases the controllers.
 */
package com.bririnix.video.live.ui.streaming;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.video.live.analytics.BroadcastEndReason;
import com.bririnix.video.live.analytics.LiveAnalytics;
import com.bririnix.video.live.analytics.LiveAnalyticsLogger;
import com.bririnix.video.live.analytics.LiveBroadcastLogger;
import com.bririnix.video.live.analytics.StopReason;
import com.bririnix.video.live.api.IgLiveBroadcastType;
import com.bririnix.video.live.api.LiveApi;
import com.bririnix.video.live.comments.AvatarRowAdapter;
import com.bririnix.video.live.camera.FrameSize;
import com.bririnix.video.live.events.PendingInvitesEvent;
import com.bririnix.video.live.events.ViewersChangedEvent;
import com.bririnix.video.live.guest.GuestEligibility;
import com.bririnix.video.live.guest.LiveController;
import com.bririnix.video.live.guest.StreamTimes;
import com.bririnix.video.live.livewith.controller.LiveWithHostController;
import com.bririnix.video.live.livewith.logging.LiveWithLogger;
import com.bririnix.video.live.livewith.ui.CobroadcastViewHolder;
import com.bririnix.video.live.livewith.model.EntryPoint;
import com.bririnix.video.live.livewith.ui.LiveWithInviteDialog;
import com.bririnix.video.live.stats.StreamStats;
import com.bririnix.video.live.streaming.common.BroadcastErrorLogger;
import com.bririnix.video.live.streaming.common.FrameListener;
import com.bririnix.video.live.streaming.common.LiveStreamer;
import com.bririnix.video.live.streaming.common.StreamSettings;
import com.bririnix.video.live.streaming.controller.LiveStreamingController;
import com.bririnix.video.live.analytics.BroadcastWaterfallLogger;
import com.bririnix.video.live.analytics.LiveFrame;
import com.bririnix.video.live.ui.comments.CommentInputPanel;
import com.bririnix.video.live.ui.comments.CommentPanelListener;
import com.bririnix.video.live.ui.comments.IgLiveBaseCaptureFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.async.BaseAsyncTask;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.creation.capture.quickcapture.state.QuickCaptureState;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.live.LiveWithEligibility;
import com.dalnera.model.live.MediaStatus;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.ui.widget.switchbutton.IgSwitch;
import com.dalnera.user.account.User;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The broadcaster's live screen. Its helpers (click listeners, stream callbacks, controllers) read
 * and write its fields directly; the static methods move the broadcast through its
 * {@link StreamingState}s and end it.
 */
public class BroadcastView extends IgLiveBaseCaptureFragment {

    /** The broadcast's elapsed-time clock; baseMillis is the time already streamed at start. */
    public static final class BroadcastTimer {
        /**
         * Time counted before the current run; stop folds the running span into it.
         */
        public long baseMillis;
        /**
         * A negative value means the clock is not running, which getElapsed checks.
         */
        public long startedAt = -1L;

        public void start() {
            // elapsedRealtime is monotonic and keeps counting through sleep, so wall-clock changes
            // do not alter the duration.
            startedAt = SystemClock.elapsedRealtime();
        }

        /** Stops the clock; the time streamed so far is kept. */
        public void stop() {
            // Must be read before startedAt is cleared, or the running span would be lost.
            baseMillis = getElapsed();
            startedAt = -1L;
        }

        public long getElapsed() {
            // Example: baseMillis 5000, started at 10000 and now 12500 gives 5000 + 12500 - 10000
            // = 7500.
            return startedAt < 0 ? baseMillis : baseMillis + SystemClock.elapsedRealtime() - startedAt;
        }
    }

    /** The copyrighted content matched during the broadcast; current is null until one matches. */
    public static final class ContentInfo {
        public String current;
    }

    /** Ids of the broadcast and of its host. */
    public static final class LiveConfig {
        public String broadcastId;
        public String hostId;
    }

    /** Keeps the viewer set that the header shows, updated only when the count changes. */
    public static final class ViewersController {
        public final java.util.HashSet<String> viewers = new java.util.HashSet<>();
        /**
         * -1 means no total has been stored yet, which makes shouldUpdate return true.
         */
        public int totalCount = -1;

        public boolean shouldUpdate(int shownCount) {
            // Example: 3 stored ids and a shown count of 4 returns true; 3 and 3 with a stored
            // total returns false.
            return shownCount != viewers.size() || totalCount < 0;
        }

        public void updateViewers(Set<String> ids, int total) {
            // Clearing first drops ids that are no longer reported; duplicates in ids collapse
            // into one entry.
            viewers.clear();
            viewers.addAll(ids);
            totalCount = total;
        }
    }

    /** The broadcast header: binds the broadcast, collapses, and enables its controls. */
    public static final class BroadcastHeader {
        public final View view;
        public LiveBroadcastItem broadcast;
        public String broadcastId;
        public int maxDurationMs;
        public User user;

        public BroadcastHeader(View view) {
            this.view = view;
        }

        public void bind(LiveBroadcastItem broadcast, String broadcastId, int maxDurationMs, User user) {
            this.broadcast = broadcast;
            this.broadcastId = broadcastId;
            this.maxDurationMs = maxDurationMs;
            this.user = user;
        }

        public void collapse() {
            view.setActivated(false);
        }

        public void setControlsEnabled(boolean enabled) {
            view.setEnabled(enabled);
        }
    }

    /** Told when the bound broadcast changes. */
    public interface BroadcastListener {
        void onBroadcastChanged(LiveBroadcastItem broadcast);
    }

    /** The embedded React resource screen's host; released before another screen opens. */
    public static final class ReactHost {
        public boolean released;

        public void release() {
            released = true;
        }
    }

    public LiveAnalyticsLogger liveLogger;
    public LiveAnalytics analytics;
    public String broadcastId;
    public String shareMediaUri;
    public String shareThumbnailUri;
    /** The id of the broadcasting user's session. */
    public String sessionId;
    public String savedPath;
    public LiveConfig liveConfig = new LiveConfig();
    public LiveWithInviteDialog inviteDialog;
    public BroadcasterCommentsController controller;
    public LiveStreamingController streamingController;
    public LiveBroadcasterController broadcasterController;
    public LiveWithHostInviteHandler liveWithHost;
    public final ViewersController viewersController = new ViewersController();
    public final BroadcastActions broadcastActions = new BroadcastActions(this);
    public Dialog exitDialog;
    public Dialog switchDialog;
    /**
     * Always equal to state, because applyState writes both fields.
     */
    public StreamingState state = StreamingState.CONNECTING;
    public StreamingState streamingState = StreamingState.CONNECTING;
    public View statusView;
    public View bannerAnchorView;
    public View shutter;
    public TextView debugText;
    public MediaStatus mediaStatus;
    public boolean ssiReason;
    public boolean pendingUpdate;
    public boolean contentMatched;
    public boolean copyrightConfirmed;
    public boolean connected;
    /**
     * Set by finishStreaming and cleared by resetBroadcast; it makes isFinishing true whatever the
     * state is.
     */
    public boolean stopped;
    /**
     * Set on the first endBroadcast call so later calls return at once; only resetBroadcast clears
     * it.
     */
    public boolean ending;
    public HashMap<String, String> extras = new HashMap<>();
    public final ContentInfo contentInfo = new ContentInfo();
    public final BroadcastTimer timer = new BroadcastTimer();
    public ReactHost reactHost = new ReactHost();
    public final Map<String, String> reactProps = new HashMap<>();
    public LiveStreamer stopper;
    public long playbackPositionMs;
    public Adapter viewerCounter;
    public AudioControls audioControls;
    public LazyView<View> controlsHolder;
    public BroadcastHeader streamer;
    public LiveBroadcastItem broadcast;
    public BroadcastListener broadcastListener;
    public CountDownTimer countdown;
    public Object audioSource;
    /**
     * Snapshot of the timer taken when the broadcast ends; it feeds the logger's duration.
     */
    public long elapsedMillis;
    public LiveCaptureScreen captureScreen;
    public QuickCaptureState captureState;
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshStatus();
        }
    };

    /** Shows the status line for the current state; the summary and stopped states hide it. */
    public void refreshStatus() {
        // Null checks cover calls made before onViewCreated builds these or after onDestroyView
        // clears the controller.
        if (statusView != null) {
            // The status line shows only in active states or CONNECTED; every other state,
            // including both stopped ones, hides it.
            statusView.setVisibility(state.isActive() || state == StreamingState.CONNECTED ? View.VISIBLE : View.GONE);
        }
        if (broadcasterController != null) {
            // The broadcaster's buttons show only while the state is active.
            broadcasterController.setButtonsVisibility(state.isActive() ? View.VISIBLE : View.GONE);
        }
    }

    public void updateViewerCount(int viewerCount) {
        setViewerCount(viewerCount);
    }

    public void clearCommentInput() {
        if (broadcasterController != null && broadcasterController.commentField != null) {
            broadcasterController.commentField.setText("");
        }
    }

    public LiveWithHostInviteHandler getLiveWithHost() {
        return liveWithHost;
    }

    public ViewersController getViewersController() {
        return viewersController;
    }

    /**
     * The single path for state changes: both fields are written before refreshStatus reads state.
     */
    private static void applyState(BroadcastView host, StreamingState newState) {
        host.state = newState;
        host.streamingState = newState;
        host.refreshStatus();
    }

    /**
     * This and the next two setters behave exactly like applyState; only updateState adds side
     * effects.
     */
    public static void transitionTo(BroadcastView host, StreamingState newState) {
        applyState(host, newState);
    }

    public static void setStreamingState(BroadcastView host, StreamingState newState) {
        applyState(host, newState);
    }

    public static void setBroadcastState(BroadcastView host, StreamingState newState) {
        applyState(host, newState);
    }

    /**
     * STARTED also starts the elapsed timer, and CONNECTED starts the three-second countdown whose
     * onFinish calls goLive.
     */
    public static void updateState(BroadcastView host, StreamingState newState) {
        if (newState == StreamingState.STARTED) {
            host.timer.start();
        }
        if (newState == StreamingState.CONNECTED) {
            if (host.countdown != null) {
                host.countdown.start();
            }
        }
        applyState(host, newState);
    }

    public static void notifyStateChanged(BroadcastView host) {
        host.refreshStatus();
    }

    public static boolean isFinishing(BroadcastView host) {
        // True after finishStreaming, or when the state is either stopped state.
        return host.stopped || host.state == StreamingState.STOPPED || host.state == StreamingState.STOPPED_SUMMARY;
    }

    public static boolean isEnding(BroadcastView host) {
        // Also true from the moment endBroadcast begins, before the state reaches STOPPED_SUMMARY.
        return host.ending || isFinishing(host);
    }

    public static void endBroadcast(BroadcastView host) {
        endBroadcast(host, BroadcastEndReason.USER_INITIATED, null);
    }

    /** Ends the broadcast once: stops the stream and shows the summary. */
    public static void endBroadcast(BroadcastView host, BroadcastEndReason reason, String detail) {
        // Makes ending idempotent: a server stop that arrives after a user end, or a repeated tap,
        // does nothing.
        if (host.ending) {
            return;
        }
        host.ending = true;
        // Read before the streams stop, so the logged duration covers the whole broadcast up to
        // this call.
        host.elapsedMillis = host.timer.getElapsed();
        if (host.liveLogger != null) {
            host.liveLogger.durationMs = host.elapsedMillis;
        }
        if (host.countdown != null) {
            // Cancels a pending countdown so its onFinish never calls goLive on an ended
            // broadcast.
            host.countdown.cancel();
        }
        if (host.broadcasterController != null) {
            // The local controls and the stream stop first; the server is told only when a
            // broadcast id and a LiveController exist.
            host.broadcasterController.stopBroadcast();
        }
        if (host.streamingController != null) {
            host.streamingController.stopBroadcast(null);
        }
        if (host.broadcastId != null && LiveController.instance != null) {
            LiveController.instance.endBroadcast(host.broadcastId, host.userSession);
        }
        // STOPPED_SUMMARY makes isFinishing true, so the onBroadcastEnded call that follows shows
        // the end screen.
        applyState(host, StreamingState.STOPPED_SUMMARY);
        host.onBroadcastEnded();
    }

    /** The server stopped the stream: end it the same way, as not user initiated. */
    public static void endStream(BroadcastView host, StopReason reason, String detail) {
        // A SERVER_INITIATED stop maps to the server reason; every other stop reason is ended as
        // user initiated, with its detail passed on.
        endBroadcast(host, reason == StopReason.SERVER_INITIATED ? BroadcastEndReason.SERVER_INITIATED : BroadcastEndReason.USER_INITIATED, detail);
    }

    /** Drops the pending broadcast so the screen can start over. */
    public static void resetBroadcast(BroadcastView host) {
        host.broadcast = null;
        host.broadcastId = null;
        // Clearing ending and stopped lets endBroadcast run again for the next broadcast.
        host.ending = false;
        host.stopped = false;
        applyState(host, StreamingState.CONNECTING);
    }

    /** Stops streaming and leaves, handing back the result bundle. */
    public static void finishStreaming(BroadcastView host, boolean share, Bundle result) {
        // Set before stopping, so isFinishing is already true while the stream shuts down.
        host.stopped = true;
        if (host.stopper != null) {
            // stopper is the streaming controller, assigned in onViewCreated.
            host.stopper.stop();
        }
        finishAndExit(host, true, result);
    }

    /** Closes the dialogs, sets the result and, when asked, finishes the activity. */
    public static void finishAndExit(BroadcastView host, boolean exit, Bundle result) {
        if (host.exitDialog != null) {
            // Dismissed and dropped so a finished screen keeps no open dialog.
            host.exitDialog.dismiss();
            host.exitDialog = null;
        }
        applyState(host, StreamingState.STOPPED);
        if (host.captureScreen != null) {
            // Temporary capture files are deleted by an async task on the default executor.
            new DeleteTempFileTask(host.captureScreen).executeOnExecutor(BaseAsyncTask.DEFAULT_EXECUTOR);
        }
        // With no activity, for example once it is detached, neither the result nor finish is
        // applied.
        Activity activity = host.getActivity();
        if (activity != null) {
            if (result != null) {
                // A result is set only when a bundle is given; a null bundle leaves the activity's
                // result untouched.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtras(result));
            }
            if (exit) {
                activity.finish();
            }
        }
    }

    /** Opens the viewers' requests to join: the invite sheet, which lists them first. */
    public static void showJoinRequests(BroadcastView host) {
        // Passes the entry point's source name, so the sheet is logged as opened from the requests
        // section.
        openWithSource(host, EntryPoint.INVITE_SCREEN_REQUESTS_SECTION.sourceName);
    }

    /**
     * Opens the live-with invite list (LiveBroadcastFragment) over the broadcast, remembering where
     * it was opened from; its Done and close buttons go back to the broadcast. While the broadcast
     * takes no guests the sheet shows only the invite prompt. Once it closes, its join requests
     * count as seen.
     */
    public static void openWithSource(BroadcastView host, String source) {
        // The source is recorded even when the sheet cannot open below.
        host.extras.put("invite_source", source);
        // Nothing opens without a broadcast id, or while the fragment is detached or has no
        // manager.
        if (host.broadcastId == null || host.getFragmentManager() == null || !host.isAdded()) {
            return;
        }
        // The sheet is invite-only when there is no handler or isAllowed(1) is false.
        boolean inviteOnly = host.liveWithHost == null || !host.liveWithHost.isAllowed(1);
        LiveBroadcastFragment sheet = LiveBroadcastFragment.newInstance(host.userSession.userId, host.broadcastId, inviteOnly);
        sheet.dismissListener = new ToolbarVisibilityListener(host);
        // Added on the back stack under live_with_invite, so Back pops the sheet and returns to
        // the broadcast.
        host.getFragmentManager().beginTransaction()
                .add(R.id.layout_container_main, sheet)
                .addToBackStack("live_with_invite")
                .commit();
    }

    /** The broadcast's counts, which the broadcaster's controls record. */
    public final StreamStats stats = new StreamStats();
    /** The host's side of going live with a guest, behind liveWithHost. */
    public LiveWithHostController liveWithHostController;

    /** The comment stream's events: the viewer count, and the broadcast's status. */
    StreamingCallbacks streamingCallbacks;
    /** The viewers that the realtime broadcast events report. */
    final ViewerCountEventListener viewerCountListener = new ViewerCountEventListener(this);

    /** The broadcaster picked viewers on the invite sheet: they are invited to go live with the broadcast. */
    private final EventReceiver<PendingInvitesEvent> invitesListener = new EventReceiver<PendingInvitesEvent>() {
        @Override
        public void onEvent(PendingInvitesEvent event) {
            // Empty selections are ignored, and so is every event once the handler is gone.
            if (liveWithHost != null && !event.userIds.isEmpty()) {
                liveWithHost.inviteGuests(event.userIds, event.entryPoint);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iglive_capture_fragment, container, false);
    }

    /**
     * Builds the screen's controllers and asks the server for the broadcast (the streaming
     * controller's start); once it is connected, the go-live button (or the countdown) starts it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loggers are built first because the streaming controller below takes liveLogger.
        analytics = new LiveAnalytics(this, null);
        liveLogger = new LiveAnalyticsLogger(this, null, userSession.userId);
        streamer = new BroadcastHeader(view.findViewById(R.id.iglive_label_row_layout));
        statusView = streamer.view;
        controlsHolder = new LazyView<>(view.findViewById(R.id.iglive_broadcaster_controls));
        captureScreen = new LiveCaptureScreen(this, userSession, view, broadcastActions);
        sessionId = userSession.userId;
        liveConfig.hostId = userSession.user.pk;
        streamingCallbacks = new StreamingCallbacks(this);
        shutter = view.findViewById(R.id.iglive_start_button);
        // The shutter starts disabled; goLive also refuses to run unless the state is CONNECTED.
        shutter.setEnabled(false);
        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                goLive();
            }
        });
        // Three seconds in one-second ticks with no per-tick work; updateState starts it on
        // CONNECTED.
        countdown = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                goLive();
            }
        };
        StreamSettings settings = new StreamSettings(true, 0, 1.0f, true, false);
        // Whether the stream is saved to the camera roll comes from an experiment flag.
        settings.shouldSaveToCameraRoll = AccessExperiments.liveSaveToCameraRollEnabled.getValue();
        streamingController = new LiveStreamingController(getContext(), userSession, new FrameListener() {
            @Override
            public void onTimestamp(long t) {
            }

            @Override
            public void onFrame(LiveFrame f) {
                // Each frame from the stream is handed to bindBroadcastInfo.
                bindBroadcastInfo(f);
            }
        }, liveStreamingSession, captureManager, this, new LiveBroadcastLogger(this, null), liveLogger,
                new BroadcastErrorLogger(new BroadcastWaterfallLogger(false)), settings);
        // finishStreaming stops the stream through this reference.
        stopper = streamingController;
        liveWithHostController = new LiveWithHostController(userSession, null, streamingController, analytics);
        liveWithHostController.viewHolder = new CobroadcastViewHolder(view, getContext());
        // Used for invites, the invite sheet's eligibility check and the screen's
        // GuestEligibility.
        liveWithHost = new LiveWithHostInviteHandler(liveWithHostController);
        // The comment bar is set up before the comments controller is built on the same view.
        initCommentBar(view);
        controller = new BroadcasterCommentsController(this, view);
        // The panel listener passes viewer counts and status to streamingCallbacks, opens comment
        // settings on toggle, and opens the invite sheet with source invite_button.
        broadcasterController = new LiveBroadcasterController((ViewGroup) view.findViewById(R.id.iglive_broadcaster_controls), this,
                userSession, userSession.user, false, this, this, new CommentPanelListener() {
                    @Override
                    public void onVolumeLevel(int viewerCount) {
                        streamingCallbacks.onViewerCountChanged(viewerCount);
                    }

                    @Override
                    public void onStatusChanged(MediaStatus status) {
                        streamingCallbacks.onMediaStatusChanged(status);
                    }

                    @Override
                    public void onToggle() {
                        showCommentSettings();
                    }

                    @Override
                    public void onInviteTapped() {
                        openWithSource(BroadcastView.this, "invite_button");
                    }

                    @Override
                    public void onInviteClicked() {
                        // The Direct button: the share sheet of the own broadcast over it, as a viewer's opens it.
                        LiveBroadcastItem live = streamingController.response.broadcast;
                        // Before the server has answered with a broadcast the media id is null.
                        BottomSheetNavigator.from(getActivity()).show(DirectManager.instance.getInboxController().createShareFragment(broadcastId,
                                userSession.userId, live != null ? live.mediaId : null, userSession.userId, null, "paperplane", BroadcastView.this));
                    }
                }, new StreamTimes() {
                    @Override
                    public long getStartTime() {
                        // The config's start time in milliseconds is divided into seconds; for
                        // example 90000 becomes 90.
                        return LiveController.instance.getConfig().startTimeMillis / 1000;
                    }

                    @Override
                    public long getEndTime() {
                        // The end time is the current wall-clock time, also in seconds, so the
                        // span grows while the broadcast runs.
                        return System.currentTimeMillis() / 1000;
                    }
                }, new RecipientListener(this), liveWithHost, stats);
        broadcasterController.broadcastView = view;
        // Before the broadcast is on the air End ends it at once; once live, End asks first.
        final EndBroadcastClickListener endNow = new EndBroadcastClickListener(this);
        DragStateBuilder end = new DragStateBuilder(view.findViewById(R.id.iglive_end_button));
        end.listener = new TapHandler() {
            @Override
            public boolean onTap(View button) {
                // In any state that is not active, End goes straight to the immediate end
                // listener.
                if (!state.isActive()) {
                    return endNow.onTap(button);
                }
                CharSequence[] options = {getString(R.string.live_end_video), getString(R.string.cancel)};
                // options[0] is passed as the choice that ends the video; Cancel matches nothing
                // else.
                new DialogBuilder(getContext()).setItems(options, new ShareOptionClickListener(BroadcastView.this, options, options[0])).create().show();
                // Returning true marks the tap as consumed.
                return true;
            }
        };
        end.build();
        // Both receivers are unregistered in onDestroyView, which keeps them from outliving the
        // view.
        EventBus.instance.register(PendingInvitesEvent.class, invitesListener);
        EventBus.instance.register(ViewersChangedEvent.class, viewerCountListener);
        // Starts an RTMP stream at 720 by 1280.
        streamingController.start(IgLiveBroadcastType.RTMP, 720, 1280);
    }

    /**
     * Starts the connected broadcast: the server is told (it notifies the followers), and the
     * broadcaster's controls start its comments, viewer count and join requests.
     */
    final void goLive() {
        // No id, a state other than CONNECTED, or no view means nothing happens. Once state moves
        // to STARTED, a second tap or a late countdown does nothing.
        if (broadcastId == null || state != StreamingState.CONNECTED || getView() == null) {
            return;
        }
        // Cancelled here so a shutter tap during the countdown does not start the broadcast twice.
        countdown.cancel();
        // The host controller needs the live id before guests can be invited.
        liveWithHostController.liveId = broadcastId;
        LiveController.instance.startBroadcast(userSession, broadcastId, null, 0, true);
        broadcasterController.startBroadcast(broadcastId, streamingController.response.uploadUrl, 0, true);
        shutter.setVisibility(View.GONE);
        controlsHolder.getView().setVisibility(View.VISIBLE);
        // Through updateState, which starts the elapsed timer for STARTED.
        updateState(this, StreamingState.STARTED);
    }

    /** The comment settings: commenting (and requests to join) turned on or off for the viewers. */
    final void showCommentSettings() {
        // The controller is null after onDestroyView.
        if (broadcasterController == null) {
            return;
        }
        // Each label offers the opposite of the current setting; for example, comments that are
        // currently disabled show the enable option.
        CharSequence[] options = {
                getString(broadcasterController.areCommentsDisabled() ? R.string.enable_comments : R.string.disable_comments),
                getString(broadcasterController.isRequestToJoinEnabled() ? R.string.disable_requests_to_join : R.string.enable_requests_to_join)};
        new DialogBuilder(getContext()).setItems(options, new CommentSettingsClickListener(this, options)).create().show();
    }

    /**
     * The end screen over the ended broadcast: who watched it (a count and rows of avatars), save
     * its video (once the recording is ready the progress goes), share its replay (the switch) or
     * discard it.
     */
    final void showEndScreen() {
        LiveCaptureScreen screen = captureScreen;
        // The end screen is built only once; a second call finds captureRoot set and returns.
        if (screen == null || screen.captureRoot != null) {
            return;
        }
        screen.captureRoot = screen.endStub.inflate();
        screen.liveSwitch = (IgSwitch) screen.captureRoot.findViewById(R.id.iglive_share_switch);
        screen.shareButton = screen.captureRoot.findViewById(R.id.iglive_share_button);
        // The same view as shareButton, seen as a TextView.
        screen.discardText = (TextView) screen.shareButton;
        screen.thumbnailContainer = (LinearLayout) screen.captureRoot.findViewById(R.id.iglive_end_viewers_container);
        screen.countText = (TextView) screen.captureRoot.findViewById(R.id.iglive_end_viewer_count);
        screen.emptyView = screen.captureRoot.findViewById(R.id.iglive_end_viewers_loading);
        screen.listView = (ListView) screen.captureRoot.findViewById(R.id.iglive_end_viewers_list);
        screen.progressView = screen.captureRoot.findViewById(R.id.iglive_save_progress);
        screen.adapter = new AvatarRowAdapter(getContext(), 5);
        screen.listView.setAdapter(screen.adapter);
        // The viewer list is fetched from the server, and ListLoadCallback fills the avatar rows.
        ApiRequest viewers = LiveApi.getViewerList(userSession, broadcastId);
        viewers.callback = new ListLoadCallback(screen);
        schedule(viewers);
        screen.liveSwitch.setOnToggleListener(new SwitchToggleListener(screen));
        screen.shareButton.setOnClickListener(new AudioToggleClickListener(screen));
        DragStateBuilder save = new DragStateBuilder(screen.captureRoot.findViewById(R.id.iglive_save_button));
        save.listener = new BackgroundTaskClickListener(screen);
        save.build();
        // The action label starts out matching the switch's initial position.
        screen.updateActionLabel(screen.liveSwitch.isChecked());
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes first so no event reaches a screen whose controllers are being
        // released.
        EventBus.instance.unregister(PendingInvitesEvent.class, invitesListener);
        EventBus.instance.unregister(ViewersChangedEvent.class, viewerCountListener);
        if (countdown != null) {
            countdown.cancel();
        }
        if (broadcasterController != null) {
            broadcasterController.destroy();
            // Cleared so later calls such as refreshStatus and clearCommentInput skip it.
            broadcasterController = null;
        }
        if (liveWithHostController != null) {
            liveWithHostController.release();
        }
        if (streamingController != null) {
            streamingController.stop();
        }
        super.onDestroyView();
    }

    @Override
    public String getModuleName() {
        return "live_broadcast";
    }

    @Override
    public void startBroadcast(int width, int height, EntryPoint entryPoint) {
        // A new start only returns the screen to CONNECTING.
        applyState(this, StreamingState.CONNECTING);
    }

    @Override
    public void onStreamError(FrameSize frameSize, Exception exception) {
        // Any stream error ends the broadcast as server initiated, with the exception's text as
        // detail.
        endStream(this, StopReason.SERVER_INITIATED, exception.toString());
    }

    @Override
    public void onUserLoaded(EntryPoint entryPoint, User user) {
        // A viewer was tapped in the viewer list: the entry point of going live with them.
        new LiveWithLogger(this, broadcastId, userSession.user.pk).logEntryPoint(entryPoint, user.pk,
                user.liveWithEligibility == LiveWithEligibility.ELIGIBLE_GUEST);
    }

    @Override
    public void setCaptureState(QuickCaptureState captureState) {
        this.captureState = captureState;
    }

    @Override
    public void setShareOptions(boolean share, String mediaId, String mediaUri, String thumbnailUri, String broadcastId) {
        this.shareMediaUri = mediaUri;
        this.shareThumbnailUri = thumbnailUri;
        // The same id is written to both broadcastId and liveConfig, so the two stay equal.
        this.broadcastId = broadcastId;
        this.liveConfig.broadcastId = broadcastId;
    }

    /** Broadcast events from the comment and viewer panels go to the analytics log. */
    @Override
    public void onResult(AnalyticsEvent event) {
        AnalyticsLogger.getInstance().logEvent(event);
    }

    /**
     * The broadcast's end has come: once it has ended, its end screen shows (a tap on the viewer
     * count asks too, after opening the viewers, and the broadcast goes on).
     */
    @Override
    public void onBroadcastEnded() {
        // Only once the broadcast is finishing; while it is still live this does nothing.
        if (isFinishing(this)) {
            showEndScreen();
        }
    }

    @Override
    public CommentInputPanel getBroadcastController() {
        return broadcasterController;
    }

    @Override
    public GuestEligibility getLiveState() {
        // The invite handler doubles as the screen's guest eligibility.
        return liveWithHost;
    }

    @Override
    public View getHeaderView() {
        // Null before onViewCreated builds the header.
        return streamer != null ? streamer.view : null;
    }

    @Override
    public void onDoubleTapped() {
        // A double tap switches the camera, as the switch button does.
        if (broadcasterController != null && broadcasterController.cameraSwitchButton != null) {
            // Clicking the button reuses its own handler, so both inputs share one code path.
            broadcasterController.cameraSwitchButton.performClick();
        }
    }

    @Override
    public String getBroadcastId() {
        return broadcastId;
    }
}
