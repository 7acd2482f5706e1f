/*
 * Drives one live broadcast inside a reel viewer through the viewer's callbacks. onItemBound
 * starts a session for a LIVE item by recording the holder and broadcast and creating a
 * ViewerStateMachine, which it marks checkpointed, ended or live (fetching broadcast info);
 * onPlaybackStarted then builds and binds the overlay. Stall, first-frame, completion and
 * activity-result callbacks set flags on the state machine and call updateState. A session is
 * active only while initialized and the state machine exists; resetState tears it down, and all
 * delayed work shares mainHandler.
 */
package com.bririnix.video.live.ui.viewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.impression.ReelImpressionTracker;
import com.bririnix.reels.listener.ReelViewerListener;
import com.bririnix.reels.model.CtaType;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.viewer.LiveReelHolder;
import com.bririnix.reels.viewer.ReelAdapter;
import com.bririnix.survey.prompt.SurveyPrompter;
import com.bririnix.video.live.api.LiveApi;
import com.bririnix.video.live.events.LiveEvent;
import com.bririnix.video.live.guest.RefreshListener;
import com.bririnix.video.live.guest.ResultListener;
import com.bririnix.video.live.guest.StreamTimes;
import com.bririnix.video.live.livewith.controller.LiveWithInviteController;
import com.bririnix.video.live.livewith.ui.CancelPopupController;
import com.bririnix.video.live.ui.comments.LiveNotificationManager;
import com.bririnix.video.player.playback2.PlayerView;
import com.dalnera.common.api.base.BaseResponse;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.experiments.MentionClickEvent;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;
import com.dalnera.ui.toast.ToastEvent;
import com.dalnera.ui.toast.ToastParams;

import java.util.HashSet;
import java.util.Set;

public final class LiveWatchController implements ReelViewerListener
{
	/**
	 * Main-thread handler for delayed refresh work; removeCallbacksAndMessages(null), called on
	 * stall, pause and reset, drops every pending task on it.
	 */
	public final Handler mainHandler;
	public final UserSession session;
	/**
	 * Shared with the session's LiveNotificationManager from construction; its broadcastId is set
	 * when a session starts, and onDestroy detaches it from the manager.
	 */
	private final LiveStateHolder holder;
	/**
	 * Set when a result for the handled request code arrives before a state machine exists;
	 * onItemBound applies it to the new machine and clears it.
	 */
	private boolean pendingResult;
	/**
	 * Together with reason equal to "ssi_reason", puts a newly bound session into the checkpointed
	 * state instead of fetching broadcast info.
	 */
	public boolean isRequestedRedirect;
	boolean paused;
	private boolean initialized;
	/**
	 * Whether the overlay is bound for the current session; onPause and resetState clear it so the
	 * next playback start binds again.
	 */
	private boolean sheetShown;
	/**
	 * cancelJoinRequest sends a cancellation only while this is true; it is cleared on cancel,
	 * reset and a failed send.
	 */
	public boolean joinRequested;
	public final BaseFragment activity;
	private RefreshListener viewerCallback;
	private ResultListener viewerAnalytics;
	LiveReelHolder viewerView;
	public ReelViewerFragment viewer;
	public LiveBroadcastItem media;
	public String sourceTag;
	StreamTimes liveState;
	FeedSource feedState;
	public LiveViewerOverlay controls;
	/**
	 * Set by any result for the handled request code and not cleared by resetState;
	 * shouldShowSurvey requires it.
	 */
	private boolean resultReceived;
	public String reason;
	ViewerStateMachine playbackController;
	Set<String> pendingUserIds;
	final Runnable hideRunnable;
	LiveWithInviteController joinWithSheet;
	CancelPopupController liveWithSheet;
	private EventReceiver<LiveEvent> liveEventListener;

	public LiveWatchController(final UserSession session, final BaseFragment activity, final RefreshListener statsListener, final ResultListener analyticsListener,
							   final ReelViewerFragment viewer, final StreamTimes liveState, final FeedSource feedState, final String sourceTag)
	{
		pendingUserIds = new HashSet<String>();
		hideRunnable = new ViewerRefreshTask(this);
		mainHandler = new Handler(Looper.getMainLooper());
		this.session = session;
		this.activity = activity;
		viewerCallback = statsListener;
		viewerAnalytics = analyticsListener;
		this.viewer = viewer;
		this.liveState = liveState;
		this.feedState = feedState;
		this.sourceTag = sourceTag;
		this.holder = new LiveStateHolder();
		final LiveNotificationManager instance = LiveNotificationManager.getInstance(session);
		instance.broadcastState = holder;
	}

	@Override
	public final void onPlaybackStarted(final ReelItem reelItem, final PlayerView playerView)
	{
		if (isSessionActive())
		{
			// Rejects a start for another broadcast or holder, or with no state machine, with
			// IllegalArgumentException.
			if (!reelItem.broadcast.equals(media))
			{
				throw new IllegalArgumentException();
			}
			if (!playerView.equals(viewerView))
			{
				throw new IllegalArgumentException();
			}
			if (playbackController == null)
			{
				throw new IllegalArgumentException();
			}
			// Runs once per session until onPause or resetState clears sheetShown; an overlay kept
			// across a pause is only rebound.
			if (!sheetShown)
			{
				sheetShown = true;
				if (controls == null)
				{
					final ViewStub stub = (ViewStub) viewerView.reelLayout.findViewById(R.id.iglive_buttons_container_stub);
					// An inflated ViewStub removes itself from the layout, so a later lookup in
					// the same holder returns null and inflation is skipped.
					if (stub != null)
					{
						stub.setLayoutResource(R.layout.iglive_viewer_buttons_container);
						stub.inflate();
					}
					controls = new LiveViewerOverlay((ViewGroup) viewerView.reactionsLayout, activity, session, media.broadcaster, viewerCallback, viewerAnalytics, new ViewerControlsListener(this), liveState,
												  new CoBroadcastJoinListener(this), new BroadcastItemWrapper(media));
				}
				// The invite handler is registered at most once per session, only with the
				// join-as-guest experiment on; resetState unregisters it.
				if (liveEventListener == null && com.dalnera.experiments.AccessExperiments.liveWithJoinAsGuestEnabled.isEnabled())
				{
					liveEventListener = new InviteEventHandler(this, media.id);
					EventBus.instance.register(LiveEvent.class, liveEventListener);
				}
				controls.bind(media.id, media.sessionToken);
			}
		}
	}

	@Override
	public final void onItemBound(final PlayerView playerView, final ReelItem reelItem)
	{
		final LiveBroadcastItem liveBroadcast = reelItem.broadcast;
		// The session counts as changed when none is active, the item has no broadcast, the
		// broadcast id differs or another holder is bound; e.g. the same holder rebound to the
		// same broadcast id keeps it.
		final boolean sessionChanged = !isSessionActive() || liveBroadcast == null || !(media.id.equals(liveBroadcast.id)) || !viewerView.equals(playerView);
		if (sessionChanged)
		{
			// Cancel runs before resetState because reset clears media, which cancelJoinRequest
			// reads.
			cancelJoinRequest();
			resetState(this);
		}
		final boolean isLive = reelItem.itemType == ItemType.LIVE;
		if (isLive)
		{
			LiveBroadcastItem previousMedia = reelItem.broadcast;
			// After a reset initialized is false, so a LIVE item starts a fresh session; a LIVE
			// bind during a kept session does nothing more.
			if (!initialized)
			{
				initialized = true;
				viewerView = (LiveReelHolder) playerView;
				media = previousMedia;
				holder.broadcastId = previousMedia.id;
				LiveNotificationManager.logBroadcastEvent(previousMedia.broadcaster.pk);
				playbackController = new ViewerStateMachine(this, viewerView);
				if (pendingResult)
				{
					playbackController.returnFromCobroadcast = true;
					playbackController.updateState();
					pendingResult = false;
				}
				// Exactly one branch runs: checkpoint redirect, already finished broadcast, or a
				// live one whose info is fetched with ReelUpdateCallback handling the reply.
				if (isRequestedRedirect && "ssi_reason".equals(reason))
				{
					playbackController.ssiCheckpointed = true;
					playbackController.updateState();
				}
				else if (media.finished.get())
				{
					playbackController.broadcastEnded = true;
					playbackController.updateState();
				}
				else
				{
					final BaseFragment fragment = this.activity;
					final UserSession session = this.session;
					final String id = previousMedia.id;
					final ApiRequest request = LiveApi.getBroadcastInfo(session, id);
					request.callback = new ReelUpdateCallback(this);
					fragment.schedule(request);
					final String userId = this.media.broadcaster.pk;
					final Boolean latencyEnabled = com.dalnera.experiments.AccessExperiments.liveDashLatencyViewerEnabled.isEnabled();
					// Only with the viewer latency experiment on, a signed POST to qe/sync/ sends
					// the broadcaster pk as id and the broadcaster experiment's universe name,
					// handled by LiveConfigCallback.
					if (latencyEnabled)
					{
						final BaseFragment fragment2 = this.activity;
						final UserSession session2 = this.session;
						final ApiRequest request2 = new ApiRequest<>(session2);
						request2.method = com.dalnera.common.network.http.HttpMethod.POST;
						request2.path = "qe/sync/";
						final String userIdKey = "id";
						final String liveId = userId;
						request2.params.add(userIdKey, liveId);
						final String experimentsKey = "experiments";
						final String experiments = com.dalnera.experiments.AccessExperiments.liveDashLatencyBroadcasterEnabled.universe.universeName;
						request2.params.add(experimentsKey, experiments);
						request2.responseHandler = new com.dalnera.common.network.http.JsonResponseHandler<>(MentionClickEvent.class);
						request2.signed = true;
						final ApiRequest request3 = request2.build();
						request3.callback = new LiveConfigCallback(this, userId);
						fragment2.schedule(request3);
					}
				}
			}
		}
	}

	@Override
	public final void onReelUpdated(final CachedReel card)
	{
		// Redirect is tried only while isInProgress holds: a session is active but the state
		// machine's own isSessionActive is false.
		if (isInProgress())
		{
			LiveBroadcastItem broadcast = card.liveBroadcast;
			redirectToActiveBroadcast(this, broadcast);
		}
	}

	/**
	 * Scans the session's reel cache for unfinished live reels owned by the same broadcaster user
	 * and keeps the latest startTime; e.g. starts 100 and 250 pick 250. If that reel holds a
	 * different broadcast and a viewer exists, it logs a redirect, swaps the current adapter entry
	 * for it, syncs and refreshes; it then returns true even when no current story item allowed
	 * the swap.
	 */
	public static boolean redirectToActiveBroadcast(final LiveWatchController liveWatchController, final LiveBroadcastItem broadcast)
	{
		CachedReel newerItem = null;
		boolean redirected = false;
		final boolean controllerCheck = liveWatchController.playbackController == null;
		if (controllerCheck || liveWatchController.playbackController.isSessionActive())
		{
			if (broadcast != null)
			{
				final ReelCache reelCache = ReelCache.getInstance(liveWatchController.session);
				final String broadcastId = broadcast.broadcaster.pk;
				for (final CachedReel card : reelCache.reels.values())
				{
					final LiveBroadcastItem currentBroadcast = card.liveBroadcast;
					if (currentBroadcast != null && card.owner.getType() == CtaType.USER && card.owner.getId().equals(broadcastId) && !currentBroadcast.finished.get())
					{
						// Only a strictly later start replaces the pick, so among equal start
						// times the first iterated reel stays.
						if (newerItem == null || newerItem.liveBroadcast.startTime < currentBroadcast.startTime)
						{
							newerItem = card;
						}
					}
				}
			}
			// Reference comparison: no redirect when the newest cached reel already holds the very
			// object passed in.
			if (newerItem != null && liveWatchController.viewer != null && newerItem.liveBroadcast != broadcast)
			{
				final ReelViewerFragment reelViewer = liveWatchController.viewer;
				if (ReelViewerFragment.currentStoryItem(reelViewer) != null)
				{
					final String itemId = ReelViewerFragment.currentStoryItem(reelViewer).broadcast.mediaId;
					final String broadcasterId = ReelViewerFragment.currentStoryItem(reelViewer).broadcast.broadcaster.getId();
					final String src = ReelViewerFragment.currentStoryItem(reelViewer).sourceName;
					final String dest = newerItem.id;
					final AnalyticsEvent event = AnalyticsEvent.obtain("ig_live_broadcast_redirect", reelViewer).addString("a_pk", broadcasterId).addString("m_pk", itemId).addString("src", src).addString("dest", dest);
					ForwardingAnalyticsLogger.getInstance().reportEvent(event);
					final ReelAdapter reelAdapter = reelViewer.viewerAdapter;
					final String sourceName = ReelViewerFragment.currentStoryItem(reelViewer).sourceName;
					final ReelViewModel existing = reelAdapter.itemsById.get(sourceName);
					final CachedReel newItem = ReelCache.getInstance(reelAdapter.userSession).reels.get(dest);
					// The swap needs the current entry, keyed by the current item's sourceName,
					// and the target reel in the cache; otherwise only sync and refresh run.
					if (existing != null && newItem != null)
					{
						reelAdapter.replaceEntry(existing, newItem);
					}
					ReelViewerFragment.syncCurrentItem(reelViewer);
					final BaseAdapter reelViewerAdapter = reelViewer.viewerAdapter;
					Logger.a(com.facebook.profilo.provider.a.a.d, 18, -1022236882);
					reelViewerAdapter.notifyDataSetChanged();
				}
				redirected = true;
			}
		}
		return redirected;
	}

	/**
	 * Clears joinRequested first, then schedules a signed POST to
	 * live/<id>/cancel_request_to_join/ on a background executor; no callback is set on the
	 * request.
	 */
	final void cancelJoinRequest()
	{
		if (this.media != null && this.joinRequested)
		{
			joinRequested = false;
			String id = media.id;
			UserSession session = this.session;
			final ApiRequest request = new ApiRequest<>(session);
			request.method = HttpMethod.POST;
			final ApiRequest request2 = request.setPath("live/%s/cancel_request_to_join/", new Object[]{id});
			request2.responseHandler = new JsonResponseHandler<>(BaseResponse.class);
			request2.signed = true;
			AnalyticsPoster.schedule(request2.build(), BackgroundExecutors.get());
		}
	}

	/**
	 * Does nothing unless a session is initialized, so a second call in a row has no effect.
	 */
	public static void resetState(final LiveWatchController controller)
	{
		if (controller.initialized)
		{
			controller.initialized = false;
			controller.sheetShown = false;
			controller.joinRequested = false;
			controller.viewerView = null;
			controller.media = null;
			// With initialized false and the state machine gone, isSessionActive returns false for
			// every callback until the next LIVE bind.
			controller.playbackController = null;
			if (controller.controls != null)
			{
				controller.controls.hide();
				controller.controls.destroy();
				controller.controls = null;
			}
			if (controller.liveEventListener != null)
			{
				EventBus.instance.unregister(LiveEvent.class, controller.liveEventListener);
				controller.liveEventListener = null;
			}
			if (controller.joinWithSheet != null)
			{
				final LiveWithInviteController joinWithSheet = controller.joinWithSheet;
				joinWithSheet.previewController.dismissPopups();
				joinWithSheet.release();
				controller.joinWithSheet = null;
			}
			if (controller.liveWithSheet != null)
			{
				controller.liveWithSheet.dismiss();
			}
			final BottomSheetNavigator dialogController = BottomSheetNavigator.from(controller.activity.getActivity());
			if (dialogController != null)
			{
				dialogController.dismiss();
			}
			controller.mainHandler.removeCallbacksAndMessages(null);
			controller.pendingUserIds.clear();
		}
	}

	@Override
	public final boolean onBackPressed()
	{
		final boolean handled;
		// With the overlay showing it decides; otherwise the press is never consumed, and a survey
		// is shown first when shouldShowSurvey holds.
		if (isOverlayVisible())
		{
			handled = controls.onBackPressed();
		}
		else
		{
			if (isSessionActive() && shouldShowSurvey())
			{
				SurveyPrompter.showSurvey(this.activity.getActivity(), session, "350250235394743");
			}
			handled = false;
		}
		return handled;
	}

	@Override
	public final void onScroll(final int dx, final int dy)
	{
	}

	@Override
	public final boolean canAutoAdvance()
	{
		final boolean handled;
		// Without a session the viewer may always advance; with one, only while isInProgress
		// holds.
		if (!isSessionActive())
		{
			handled = true;
		}
		else
		{
			handled = isInProgress();
		}
		return handled;
	}

	@Override
	public final void onPlaybackStalled()
	{
		if (isSessionActive())
		{
			playbackController.active = true;
			playbackController.updateState();
			// Each stall while errorCount is below five cancels pending tasks on mainHandler,
			// hands a new RefreshRunnable with a 3000 ms delay to the handler and increments the
			// count; onFirstFrameRendered resets it. E.g. the sixth stall in a row only sets
			// active and updates state.
			if (playbackController.errorCount < 5)
			{
				final LiveWatchController controller = playbackController.controller;
				final LiveReelHolder reelHolder = playbackController.viewer;
				controller.mainHandler.removeCallbacksAndMessages(null);
				final Handler handler = controller.mainHandler;
				final RefreshRunnable refreshRunnable = new RefreshRunnable(controller, reelHolder);
				final long delay = 3000;
				com.facebook.tools.dextr.runtime.a.e.b(handler, refreshRunnable, delay, -1919424097);
				playbackController.errorCount++;
			}
		}
	}

	@Override
	public final void onFirstFrameRendered()
	{
		if (isSessionActive())
		{
			// Records when frames resumed and clears the stall state and retry count; the cover
			// image is hidden once frames show.
			playbackController.stateChangedAt = SystemClock.elapsedRealtime();
			playbackController.active = false;
			playbackController.errorCount = 0;
			playbackController.updateState();
			if (viewerView != null)
			{
				viewerView.coverImage.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final boolean onSwipeUp()
	{
		final boolean handled;
		if (isOverlayVisible())
		{
			handled = controls.onSwipeUp();
		}
		else
		{
			handled = false;
		}
		return handled;
	}

	@Override
	public final boolean onSwipeDown()
	{
		final boolean handled;
		if (isOverlayVisible())
		{
			handled = controls.onSwipeDown();
		}
		else
		{
			handled = false;
		}
		return handled;
	}

	@Override
	public final void onPlaybackCompleted()
	{
		if (isSessionActive())
		{
			playbackController.broadcastEnded = true;
			playbackController.updateState();
		}
	}

	@Override
	public final boolean isReturningFromCobroadcast()
	{
		final boolean returnedFromCobroadcast;
		if (playbackController == null)
		{
			returnedFromCobroadcast = false;
		}
		else
		{
			returnedFromCobroadcast = playbackController.state == ViewerState.RETURN_FROM_COBROADCAST;
		}
		return returnedFromCobroadcast;
	}

	@Override
	public final boolean shouldShowSurvey()
	{
		boolean hasResult;
		// Needs an active session, a result received in onActivityResult at some point, and a LIVE
		// media type on the bound item.
		if (isSessionActive() && resultReceived && MediaType.LIVE.equals(viewerView.item.getMediaType()))
		{
			hasResult = true;
		}
		else
		{
			hasResult = false;
		}
		return hasResult;
	}

	@Override
	public final void onActivityResult(final int requestCode, int resultCode, final Intent data)
	{
		// Only this request code is handled; any result code marks the machine as returning, but
		// only a cancelled result with an error message extra also posts a red toast with that
		// message.
		if (requestCode == 5151)
		{
			boolean handled = resultCode == Activity.RESULT_CANCELED;
			if (handled && data != null && data.hasExtra("IgLive.error_message"))
			{
				String errorMessage = data.getStringExtra("IgLive.error_message");
				ToastParams toastParams = new ToastParams();
				toastParams.message = errorMessage;
				int errorFontColor = activity.getResources().getColor(R.color.red_5);
				toastParams.color = errorFontColor;
				ToastEvent toastEvent = new ToastEvent(toastParams);
				EventBus.instance.post(toastEvent);
			}
			// With no state machine yet, the flag waits in pendingResult until onItemBound creates
			// one.
			if (playbackController != null)
			{
				playbackController.returnFromCobroadcast = true;
				playbackController.updateState();
			}
			else
			{
				pendingResult = true;
			}
			resultReceived = true;
		}
	}

	@Override
	public final void onScrollEnd(final int dy, final int dx)
	{
	}

	@Override
	public final void onPositionChanged(final int position)
	{
	}

	@Override
	public final int getBottomInset()
	{
		return 0;
	}

	@Override
	public final void onResume()
	{
		paused = false;
	}

	@Override
	public final void onPause()
	{
		// Cancels delayed refreshes and, if the overlay was bound, hides it and clears sheetShown
		// so the next playback start rebinds it.
		paused = true;
		mainHandler.removeCallbacksAndMessages(null);
		if (sheetShown)
		{
			sheetShown = false;
			if (controls != null)
			{
				controls.hide();
			}
		}
	}

	@Override
	public final void onPlaybackStopped()
	{
	}

	@Override
	public final void onDestroy()
	{
		cancelJoinRequest();
		resetState(this);
		final LiveNotificationManager instance = LiveNotificationManager.getInstance(session);
		instance.broadcastState = null;
	}

	@Override
	public final void onKeyboardHeightChanged(final int duration)
	{
		if (isSessionActive())
		{
			if (com.dalnera.experiments.AccessExperiments.liveMoveVideoWithKeyboardEnabled.isEnabled())
			{
				// Moves the video up by half the passed value over 100 ms; e.g. 601 gives
				// translationY -300 through integer division.
				viewerView.textureView.animate().setDuration(100L).translationY(-duration / 2);
			}
			if (controls != null)
			{
				controls.onKeyboardHeightChanged(duration);
			}
		}
	}

	private boolean isInProgress()
	{
		final boolean inProgress;
		// True only when a session is active and the state machine's isSessionActive is false.
		if (!isSessionActive() || playbackController.isSessionActive())
		{
			inProgress = false;
		}
		else
		{
			inProgress = true;
		}
		return inProgress;
	}

	final boolean isSessionActive()
	{
		final boolean active;
		// Callers rely on this before reading media, viewerView and playbackController, which
		// onItemBound sets together.
		if (!initialized || playbackController == null)
		{
			active = false;
		}
		else
		{
			active = true;
		}
		return active;
	}

	private boolean isOverlayVisible()
	{
		boolean visible = false;
		// controls is non-null whenever sheetShown is true, because the overlay is created in the
		// same block that sets it.
		if (isSessionActive() && isSessionActive() && sheetShown && viewerView.reactionsLayout.getVisibility() == View.VISIBLE)
		{
			visible = true;
		}
		return visible;
	}
}
