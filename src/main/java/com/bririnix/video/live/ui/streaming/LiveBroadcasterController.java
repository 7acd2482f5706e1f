/*
 * Broadcaster side of the live comment and button UI, built on CommentInputPanel. The constructor
 * builds both tooltips and, only when liveConfig.isAllowed(1) is true, the invite button, the
 * request badge and the join-requests controller. bindButtons wires the camera switch and invite
 * taps to the comment panel. startBroadcast creates the main-looper handler that carries the
 * delayed system comment, and stopBroadcast clears its pending work and drops it. Viewer counts,
 * join requests and invite taps are copied into StreamStats whenever stats is non-null.
 */
package com.bririnix.video.live.ui.streaming;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.bririnix.android.R;
import com.bririnix.feed.items.SendStatus;
import com.bririnix.video.live.api.ResourceRef;
import com.bririnix.video.live.guest.GuestEligibility;
import com.bririnix.video.live.guest.GuestLimit;
import com.bririnix.video.live.guest.RefreshListener;
import com.bririnix.video.live.guest.ResultListener;
import com.bririnix.video.live.guest.StreamTimes;
import com.bririnix.video.live.livewith.ui.LiveWithInviteDialog;
import com.bririnix.video.live.livewith.requests.JoinRequestsController;
import com.bririnix.video.live.stats.StreamStats;
import com.bririnix.video.live.ui.comments.CommentActionListener;
import com.bririnix.video.live.ui.comments.CommentInputPanel;
import com.bririnix.video.live.ui.comments.CommentPanelListener;
import com.bririnix.video.live.ui.comments.TooltipPresenter;
import com.bririnix.video.live.ui.comments.TypingIndicator;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

/**
 * Broadcaster-side controls of the live UI: camera switch, invite button, tooltips and
 * system comments.
 */
public final class LiveBroadcasterController extends CommentInputPanel {
  // live invite button
  View inviteButton;

  /**
   * Set only when isAllowed(1) is true in the constructor, so it is otherwise null.
   */
  public TextView newRequestsBadge;
  /**
   * Null unless isAllowed(1) was true; every use here checks for null first, and destroy clears
   * it.
   */
  public JoinRequestsController joinRequestsController;
  public View cameraSwitchButton;

  public TooltipPresenter inviteTooltip;
  /**
   * Package-visible so BroadcastStartRunnable can show it.
   */
  TooltipPresenter ssiTooltip;

  /**
   * Passed as the anchor view when BroadcastStartRunnable shows the suicide prevention tooltip.
   */
  public View broadcastView;
  /**
   * Created in startBroadcast and set to null in stopBroadcast after its callbacks are removed.
   */
  public Handler handler;
  /**
   * Latest viewer count; SystemCommentRunnable posts its comment only while this is 0.
   */
  int viewerCount;
  /**
   * Latch so the suicide prevention resource is shown at most once per controller.
   */
  private boolean suicidePreventionShown;
  /**
   * Created on the first inviteGuest call and reused after that.
   */
  private LiveWithInviteDialog liveWithInviter;

  private TypingIndicator commentsController;

  private final StreamStats stats;
  private final GuestEligibility liveConfig;

  public LiveBroadcasterController(
          ViewGroup container,
          BaseFragment fragment,
          UserSession userSession,
          User user,
          boolean isAudienceEnabled,
          RefreshListener refreshListener,
          ResultListener resultListener,
          CommentPanelListener commentPanelListener,
          StreamTimes streamTimes,
          CommentActionListener onCommentActionListener,
          GuestEligibility liveConfig,
          StreamStats stats) {

    super(container,
          fragment,
          userSession,
          user,
          isAudienceEnabled,
          refreshListener,
          resultListener,
          commentPanelListener,
          streamTimes,
          onCommentActionListener,
          liveConfig);

    this.liveConfig = liveConfig;
    this.stats = stats;
    // The comment sender from the base class logs to the same stats object.
    this.commentSender.stats = stats;

    this.inviteTooltip = // live with tooltip
        new TooltipPresenter(fragment.getActivity(),
                R.string.live_cobroadcast_invite_tooltip);
    this.ssiTooltip = // suicide prevention tooltip
        new TooltipPresenter(fragment.getActivity(),
                R.string.live_ssi_tooltip);

    // The invite button, badge and join-requests controller exist only on this branch; later code
    // tests inviteButton or joinRequestsController for null instead of asking again.
    if (this.liveConfig.isAllowed(1)) {
      this.inviteButton = this.rootView.findViewById(R.id.invite_cobroadcaster_button_with_badge);
      this.newRequestsBadge =
          (TextView) this.rootView.findViewById(R.id.new_requests_to_join_badge);
      this.inviteButton.setVisibility(View.VISIBLE);

      this.joinRequestsController =
          new JoinRequestsController(
              this.fragment.getContext(),
              this.userSession,
              this.fragment.getLoaderManager(),
              this);
    }

    this.commentsController =
        new TypingIndicator(container, this.userSession);
  }

  // inflates broadcaster layout and adds camera switch and direct share buttons
  @Override
  protected void inflateButtons() {
    // The lookups below search rootView for the broadcaster's button views.
    inflateLayout(R.layout.iglive_broadcaster_buttons_container);

    this.cameraSwitchButton = this.rootView.findViewById(R.id.camera_switch_button);
    this.cameraSwitchButton.setVisibility(View.VISIBLE);

    // direct share button behind an experiment
    if (AccessExperiments.liveBroadcasterReshareEnabled.get()) {
      this.directShareButton = this.rootView.findViewById(R.id.direct_share_button);
      this.directShareButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void updateViewerCounts(int totalCount, int viewerCount) {
    // The base class updates first, then the counts are kept here and in stats.
    super.updateViewerCounts(totalCount, viewerCount);
    this.viewerCount = viewerCount;

    if (this.stats != null) {
      // Keeps a running maximum; for example a peak of 40 and a new total of 35 leaves 40, while
      // the current count and the total are simply overwritten.
      this.stats.peakTotal.set(Math.max(totalCount,
          this.stats.peakTotal.get()));
      this.stats.currentCount.set(viewerCount);
      this.stats.totalViewers.set(totalCount);
    }
  }

  @Override
  protected void inviteGuest(GuestEligibility guestConfig, User user) {
    // Only the default guest limit is accepted; any other limit throws before a dialog is shown.
    if (guestConfig.getGuestLimit() != GuestLimit.DEFAULT) {
      throw new IllegalStateException();
    }

    if (this.liveWithInviter == null) {
      this.liveWithInviter =
          new LiveWithInviteDialog(this.fragment.getContext());
    }

    // The dialog's InviteCallback sends the invite for this user when it is dismissed.
    this.liveWithInviter.show(
        this.container,
        this.userSession.currentUser,
        user,
        new InviteCallback(this, guestConfig, user),
        false);
  }

  /**
   * Shows the suicide prevention resource once, when the server sends it
   */
  @Override
  public void onResourceReceived(ResourceRef resourceRef) {
    // All four must hold: not yet shown, type "ssi_resource", data present, and the data's
    // "resource" entry matching the suicide prevention value; the null check guards the map
    // lookup.
    boolean isSuicidePreventionRequired = !this.suicidePreventionShown
        && "ssi_resource".equals(resourceRef.resourceType)
        && (resourceRef.resourceData != null)
        && ("IG_SUICIDE_PREVENTION_ACTOR".equals(resourceRef.resourceData.get("resource")));

    // The latch is set only when the panel shows the resource, so a resource that arrives while
    // commentPanel is null can still be shown by a later one.
    if (this.commentPanel != null && isSuicidePreventionRequired) {
      this.commentPanel.showResource(resourceRef.resourceData);
      this.suicidePreventionShown = true;
    }
  }

  @Override
  protected boolean isBroadcaster() {
    return true;
  }

  /**
   * Starts the broadcast UI: posts the opening system comments, starts the join requests
   * controller and updates the camera switch description
   */
  public void startBroadcast(
      String broadcastId,
      String uploadUrl,
      int broadcastMode,
      boolean frontCamera) {
    // Calls made while already started are ignored.
    if (!this.started) {
      // This is read before super.startBroadcast runs, and a non-null sessionStream counts as
      // resuming, which skips the opening system comments.
      boolean isResuming = this.sessionStream != null;
      this.handler = new Handler(Looper.getMainLooper());
      super.startBroadcast(broadcastId, uploadUrl, broadcastMode);
      this.commentsController.start(broadcastId);

      if (!isResuming) {
        Context context = this.fragment.getContext();
        // viewer comment: notification for followers
        String notifyMessage =
            context.getString(R.string.notifying_followers_system_comment);
        // viewer comment: hang tight for viewers
        String hangTightMessage =
            context.getString(R.string.hang_on_system_comment);

        // show immediate message
        this.commentSender.addSystemComment(notifyMessage, SendStatus.Nux);
        // The hang-tight comment is queued for 15000 ms (15 s) later, and SystemCommentRunnable
        // adds it only if viewerCount is still 0 then.
        HandlerDetour.postDelayed(
            this.handler,
            new SystemCommentRunnable(this, hangTightMessage),
            15000L,
            1316480246);
      }

      if (this.joinRequestsController != null) {
        this.joinRequestsController.start(broadcastId);
      }

      // With the front camera active the description offers the back camera, and with the back
      // camera it offers the front one.
      updateCameraDescription(this, frontCamera);
    }
  }

  @Override
  public void updateEligibility(boolean isEligible, String prompt) {
    if (this.commentPanel != null) {
      this.commentPanel.updateEligibility(isEligible, prompt);
    }
  }

  @Override
  protected void recordJoinRequests(int count) {
    if (this.stats != null) {
      // Both counters grow by the same amount; for example, calls with 3 and then 2 add 5 to each.
      this.stats.joinRequests.addAndGet(count);
      this.stats.joinRequestsTotal.addAndGet(count);
    }
  }

  @Override
  protected void setInfoPresent(boolean infoPresent) {
    super.setInfoPresent(infoPresent);
    // The whole button row is hidden while info is present and shown when it is not.
    this.rootView.setVisibility(infoPresent ? View.GONE : View.VISIBLE);
  }

  @Override
  protected void bindButtons() {
    super.bindButtons();
    final DragStateBuilder switchButtonBuilder =
        new DragStateBuilder(
            this.cameraSwitchButton);
    // Camera switch taps go to commentPanel.onCameraSwitchTapped through StubShowClickListener.
    switchButtonBuilder.listener = new StubShowClickListener(this);
    switchButtonBuilder.build();

    if (this.inviteButton != null) {
      final DragStateBuilder inviteButtonBuilder =
          new DragStateBuilder(
              this.inviteButton);
      // Invite taps go to commentPanel.onInviteTapped through StubHideClickListener.
      inviteButtonBuilder.listener = new StubHideClickListener(this);
      inviteButtonBuilder.build();

      // The invite tooltip runs 2000 ms later on the handler; InviteTooltipRunnable decides
      // whether it has been shown often enough already.
      HandlerDetour.postDelayed(this.handler, new InviteTooltipRunnable(this), 2000L, -136288996);
    }
  }

  @Override
  public void setButtonsVisibility(int visibility) {
    // Visibility changes are ignored until the broadcast has started.
    if (this.started) {
      super.setButtonsVisibility(visibility);

      if (this.inviteButton != null) {
        // The invite button ignores the requested visibility and follows isAllowed(1) again on
        // each call.
        this.inviteButton.setVisibility(
            this.liveConfig.isAllowed(1)
                ? View.VISIBLE
                : View.GONE);
      }
    }
  }

  @Override
  protected void recordInviteTap() {
    if (this.stats != null) {
      this.stats.inviteTaps.addAndGet(1);
      this.stats.inviteTapsTotal.addAndGet(1);
    }
  }

  @Override
  public void stopBroadcast() {
    if (this.started) {
      super.stopBroadcast();
      // Removing every pending callback keeps the delayed system comment and tooltip from running
      // after the broadcast stops.
      this.handler.removeCallbacksAndMessages(null);
      this.handler = null;

      if (this.joinRequestsController != null) {
        this.joinRequestsController.stop();
      }

      this.commentsController.release();
    }
  }

  @Override
  public void destroy() {
    super.destroy();

    // release references
    this.cameraSwitchButton.setOnClickListener(null);
    this.cameraSwitchButton = null;

    if (this.inviteButton != null) {
      this.inviteButton.setOnClickListener(null);
      this.inviteButton = null;
    }

    this.inviteTooltip = null;
    this.ssiTooltip = null;
    this.broadcastView = null;
    this.joinRequestsController = null;
    this.newRequestsBadge = null;
    this.commentsController = null;
  }

  /**
   * Intentionally empty: the broadcaster's commenting state is not changed here.
   */
  @Override
  public void setCommentingDisabled(boolean commentingDisabled) {}

  public static void updateCameraDescription(
      LiveBroadcasterController controller,
      boolean isFrontCamera) {
    // The description is left as it is once the broadcast has ended.
    if (!controller.ended) {
      controller.cameraSwitchButton
          .setContentDescription(isFrontCamera
              ? controller.cameraSwitchButton.getContext().getString(R.string.switch_back_camera)
              : controller.cameraSwitchButton.getContext().getString(R.string.switch_front_camera));
    }
  }

  /** The same as {@link #isJoinRequestsActive}: viewers may ask to join the broadcast. */
  public boolean isRequestToJoinEnabled() {
    // Returns exactly what isJoinRequestsActive returns.
    return isJoinRequestsActive();
  }

  public boolean isJoinRequestsActive() {
    // False when there is no join-requests controller, that is when isAllowed(1) was false or
    // destroy has run.
    return this.joinRequestsController != null && this.joinRequestsController.active;
  }
}
