/*
 * Derives the live viewer's displayed state from a set of flags and the latest broadcast status,
 * and applies each state's UI, logging and cleanup once on entry. Callers change a flag or call
 * setBroadcastStatus, then updateState picks one state by fixed priority, and setState runs that
 * state's side effects only when the state actually changes. Several states reset the watch
 * controller, and the end state may redirect to another broadcast or fetch suggested broadcasts.
 * isPlaybackBlocked and isSessionActive report whether the current state is one of four halting
 * states.
 */
package com.bririnix.video.live.ui.viewer;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.livesuggestions.api.SuggestedBroadcastsResponse;
import com.bririnix.livesuggestions.endscreen.SuggestedBroadcastsParams;
import com.bririnix.livesuggestions.endscreen.provider.SuggestedBroadcastsStoreProvider;
import com.bririnix.livesuggestions.store.SuggestedBroadcastsCallback;
import com.bririnix.livesuggestions.store.SuggestedBroadcastsStore;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.viewer.LiveErrorHolder;
import com.bririnix.reels.viewer.LiveReelBinder;
import com.bririnix.reels.viewer.LiveReelHolder;
import com.bririnix.video.live.ui.comments.LiveNotificationManager;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.model.live.MediaStatus;
import com.dalnera.service.session.UserSession;
import com.dalnera.settings.prefs.AppPreferences;
import com.dalnera.util.Toasts;

public final class ViewerStateMachine {
    boolean active;
    final LiveWatchController controller;
    /**
     * Set by CobroadcastCallback after a successful join; in updateState it outranks the error,
     * interrupt and loading states.
     */
    boolean cobroadcasting;
    /**
     * updateState switches to VIEWER_FATAL once this reaches 5.
     */
    int errorCount;
    /**
     * Chooses RETURN_FROM_COBROADCAST over VIEWER_LOADING as the last fallback; updateState clears
     * it on entering VIEWER_COBROADCASTING or NO_ERROR.
     */
    boolean returnFromCobroadcast;
    ViewerState state;
    /**
     * Set only by setBroadcastStatus and never cleared in this class, so once true the viewer
     * stays in BROADCASTER_END unless ssiCheckpointed is set as well.
     */
    boolean broadcastEnded;
    /**
     * Set by ViewerControlsListener for the ssi_reason redirect; it outranks every other flag.
     */
    boolean ssiCheckpointed;
    private MediaStatus broadcastStatus;
    LiveReelHolder viewer;
    /**
     * Elapsed-realtime ms read by updateState: within 1000 ms of it the state is NO_ERROR, and a
     * value of 0 prevents BROADCASTER_INTERRUPT.
     */
    long stateChangedAt;

    public ViewerStateMachine(LiveWatchController liveWatchController, LiveReelHolder liveReelHolder) {
        this.controller = liveWatchController;
        this.broadcastStatus = MediaStatus.UNKNOWN;
        this.viewer = liveReelHolder;
        this.state = ViewerState.VIEWER_LOADING;
    }

    public final void setBroadcastStatus(MediaStatus mediaStatus) {
        mediaStatus.toString();
        // A stopped status ends the broadcast if it is the first known status, with the previous
        // one still UNKNOWN; after that only HARD_STOPPED does, and any other stopped status only
        // replaces the stored status.
        if (this.broadcastStatus == MediaStatus.UNKNOWN && mediaStatus.isStopped()) {
            this.broadcastEnded = true;
        } else if (mediaStatus == MediaStatus.HARD_STOPPED) {
            this.broadcastEnded = true;
        }
        this.broadcastStatus = mediaStatus;
        this.updateState();
    }

    private void setState(ViewerState viewerState) {
        // The new state is stored before the switch runs, and an unchanged state returns at once,
        // so each state's logging and cleanup run once per entry.
        if (this.state != viewerState) {
            viewerState.toString();
            this.state = viewerState;
            LiveWatchController liveWatchController = this.controller;
            LiveReelHolder liveReelHolder = this.viewer;
            switch (viewerState) {
                case BROADCASTER_END: {
                    liveWatchController.viewer.logEvent("finished", liveReelHolder, liveReelHolder.item);
                    LiveNotificationManager.markBroadcastStopped(liveReelHolder.item.id, liveWatchController.session);
                    LiveReelBinder.showEndedState(liveWatchController.session, liveReelHolder, liveWatchController.isRequestedRedirect, liveWatchController.reason);
                    BaseFragment baseFragment = liveWatchController.activity;
                    String mediaId = liveReelHolder.item.broadcast.mediaId;
                    String ownerPk = liveReelHolder.item.owner.pk;
                    String sourceTag = liveWatchController.sourceTag;
                    AnalyticsEvent analyticsEvent = AnalyticsEvent.create("ig_live_viewer_end_screen_impression", baseFragment).put("m_pk", mediaId).put("a_pk", ownerPk).put("viewer_session_id", sourceTag);
                    ForwardingAnalyticsLogger analyticsLogger = ForwardingAnalyticsLogger.getInstance();
                    analyticsLogger.log(analyticsEvent);
                    LiveBroadcastItem liveBroadcastItem = liveWatchController.media;
                    // The controller is reset before redirecting; suggested broadcasts are
                    // requested only if no redirect happens and the store has not loaded them yet.
                    LiveWatchController.resetState(liveWatchController);
                    if (!LiveWatchController.redirectToActiveBroadcast(liveWatchController, liveBroadcastItem)) {
                        SuggestedBroadcastsStore suggestedBroadcastsStore = SuggestedBroadcastsStoreProvider.getInstance();
                        Object object = liveWatchController.activity;
                        SuggestedBroadcastsParams suggestedBroadcastsParams = new SuggestedBroadcastsParams();
                        suggestedBroadcastsParams.left = liveReelHolder.getErrorHolder().getEndScreen().suggestedList;
                        suggestedBroadcastsParams.top = liveReelHolder.getErrorHolder().getEndScreen().suggestedList;
                        suggestedBroadcastsParams.container = (ViewGroup)liveReelHolder.getErrorHolder().bodyText.getParent();
                        ReelItem reelItem = liveReelHolder.item;
                        UserSession userSession = liveWatchController.session;
                        if (!suggestedBroadcastsStore.loaded) {
                            ApiRequest<SuggestedBroadcastsResponse> apiRequest = new ApiRequest<SuggestedBroadcastsResponse>(userSession);
                            apiRequest.method = HttpMethod.GET;
                            apiRequest.path = "live/get_suggested_broadcasts/";
                            apiRequest.responseHandler = new JsonResponseHandler<>(SuggestedBroadcastsResponse.class);
                            ApiRequest<SuggestedBroadcastsResponse> apiRequest2 = apiRequest.build();
                            // The GET request is scheduled on the fragment, and
                            // SuggestedBroadcastsCallback receives the store, the reel item and
                            // the end-screen views it is to fill.
                            apiRequest2.callback = new SuggestedBroadcastsCallback(suggestedBroadcastsStore, reelItem, userSession, suggestedBroadcastsParams, (BaseFragment)object, liveWatchController);
                            ((BaseFragment)object).schedule(apiRequest2);
                        }
                    }
                    break;
                }
                // Like the end state but without the end-screen analytics, the redirect or the
                // suggestions.
                case SSI_CHECKPOINTED: {
                    liveWatchController.viewer.logEvent("ssi_checkpointed", liveReelHolder, liveReelHolder.item);
                    LiveNotificationManager.markBroadcastStopped(liveReelHolder.item.id, liveWatchController.session);
                    LiveReelBinder.showEndedState(liveWatchController.session, liveReelHolder, liveWatchController.isRequestedRedirect, liveWatchController.reason);
                    LiveWatchController.resetState(liveWatchController);
                    break;
                }
                case VIEWER_LOADING: {
                    LiveReelBinder.showEnded(liveReelHolder);
                    break;
                }
                case VIEWER_COBROADCASTING: {
                    liveWatchController.viewer.logEvent("cobroadcast_start", liveReelHolder, liveReelHolder.item);
                    LiveWatchController.resetState(liveWatchController);
                    break;
                }
                // An interrupt keeps the live view visible with a paused banner and an overlay
                // stripped of title, body, buttons and suggestions, then tries a redirect without
                // resetting the controller.
                case BROADCASTER_INTERRUPT: {
                    LiveReelBinder.applyBackground(liveReelHolder, R.color.transparent, false);
                    LiveReelHolder.setLiveVisible(liveReelHolder, true);
                    liveReelHolder.showPausedBanner(true);
                    LiveErrorHolder liveErrorHolder = liveReelHolder.getErrorHolder();
                    liveErrorHolder.root.setVisibility(View.VISIBLE);
                    liveErrorHolder.titleText.setVisibility(View.GONE);
                    liveErrorHolder.goLiveButton.setVisibility(View.GONE);
                    liveErrorHolder.getEndScreen().suggestedList.setVisibility(View.GONE);
                    liveErrorHolder.hideBodyText();
                    liveErrorHolder.resourceButton.setVisibility(View.GONE);
                    LiveWatchController.redirectToActiveBroadcast(liveWatchController, liveWatchController.media);
                    break;
                }
                // A fatal error shows the unable-to-load title and try-again body over a
                // half-transparent background, then resets the controller.
                case VIEWER_FATAL: {
                    liveWatchController.viewer.logEvent("error", liveReelHolder, liveReelHolder.item);
                    LiveReelHolder.setLiveVisible(liveReelHolder, false);
                    LiveReelBinder.applyBackground(liveReelHolder, com.gb.atnfas.R.color.black_50_transparent, true);
                    liveReelHolder.labelRow.setVisibility(View.VISIBLE);
                    liveReelHolder.viewCountContainer.setVisibility(View.VISIBLE);
                    LiveErrorHolder liveErrorHolder = liveReelHolder.getErrorHolder();
                    liveErrorHolder.root.setVisibility(View.VISIBLE);
                    liveErrorHolder.titleText.setVisibility(View.VISIBLE);
                    liveErrorHolder.titleText.setText(R.string.live_video_unable_to_load);
                    liveErrorHolder.bodyText.setVisibility(View.VISIBLE);
                    liveErrorHolder.bodyText.setText(R.string.live_video_try_again);
                    liveErrorHolder.goLiveButton.setVisibility(View.GONE);
                    liveErrorHolder.getEndScreen().suggestedList.setVisibility(View.GONE);
                    LiveWatchController.resetState(liveWatchController);
                    break;
                }
                // Both clear the error overlay and show the live view again.
                case NO_ERROR: 
                case RETURN_FROM_COBROADCAST: {
                    liveReelHolder.hideError();
                    LiveReelHolder.setLiveVisible(liveReelHolder, true);
                    break;
                }
                default: {
                    break;
                }
            }
            // A debug toast with the new state's name appears only when the show_instavideo_debug
            // preference is true; it defaults to false.
            if (AppPreferences.getInstance().prefs.getBoolean("show_instavideo_debug", false)) {
                Context context = AppContextHolder.context;
                String string = viewerState.toString();
                Toasts.showToastText(context, string);
            }
        }
    }

    /**
     * True for BROADCASTER_END, BROADCASTER_INTERRUPT, VIEWER_COBROADCASTING and SSI_CHECKPOINTED,
     * false for any other state.
     */
    public final boolean isPlaybackBlocked() {
        if (!(this.state == ViewerState.BROADCASTER_END || this.state == ViewerState.BROADCASTER_INTERRUPT || this.state == ViewerState.VIEWER_COBROADCASTING)) {
            if (this.state == ViewerState.SSI_CHECKPOINTED) {
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * The name the watch controller asks under: true while the broadcast is held up (ended,
     * interrupted, cobroadcasting or checkpointed), when it may redirect the viewer elsewhere.
     */
    public final boolean isSessionActive() {
        return isPlaybackBlocked();
    }

    /**
     * Checks run in priority order and the first match wins; with broadcastEnded and
     * cobroadcasting both true the result is BROADCASTER_END, and with neither set and errorCount
     * at 5 it is VIEWER_FATAL.
     */
    final void updateState() {
        if (this.ssiCheckpointed) {
            this.setState(ViewerState.SSI_CHECKPOINTED);
            return;
        }
        if (this.broadcastEnded) {
            this.setState(ViewerState.BROADCASTER_END);
            return;
        }
        if (this.cobroadcasting) {
            this.returnFromCobroadcast = false;
            this.setState(ViewerState.VIEWER_COBROADCASTING);
            return;
        }
        if (this.errorCount >= 5) {
            this.setState(ViewerState.VIEWER_FATAL);
            return;
        }
        // Within one second of stateChangedAt the viewer counts as healthy before the interrupt
        // check, so 400 ms after it an INTERRUPTED status still yields NO_ERROR.
        if (SystemClock.elapsedRealtime() - this.stateChangedAt < 1000L) {
            this.returnFromCobroadcast = false;
            this.setState(ViewerState.NO_ERROR);
            return;
        }
        // A zero stateChangedAt keeps an INTERRUPTED status from showing and falls through to the
        // loading states.
        if (this.stateChangedAt != 0L && this.broadcastStatus == MediaStatus.INTERRUPTED) {
            this.setState(ViewerState.BROADCASTER_INTERRUPT);
            return;
        }
        // Last fallback: VIEWER_LOADING normally, or RETURN_FROM_COBROADCAST while that flag is
        // still set.
        if (!this.returnFromCobroadcast) {
            this.setState(ViewerState.VIEWER_LOADING);
            return;
        }
        this.setState(ViewerState.RETURN_FROM_COBROADCAST);
    }
}
