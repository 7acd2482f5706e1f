/*
 * Turns a received live-with invite event into the invitee's prompt. It lazily builds the shared
 * LiveWithInviteController on the watch controller, stamps this invite's media and invite ids onto
 * it and its logger, and logs the receipt. A single InviteResponseHandler, wrapping a
 * CobroadcastCallback, serves whichever popup is shown: the auto-accept countdown when the viewer
 * had asked to join, or the invitation popup for a host invite. A camera preview may then be
 * attached to that popup, a status listener is registered on the event bus, and the handler's
 * timeout runnable is posted. Nothing happens while the controller has no media.
 */
package com.bririnix.video.live.ui.viewer;

import android.animation.ObjectAnimator;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.bririnix.android.R;
import com.bririnix.camera.capture.CameraController;
import com.bririnix.camera.capture.CameraFactory;
import com.bririnix.video.common.events.VideoEvent;
import com.bririnix.video.live.events.LiveEventSubscriber;
import com.bririnix.video.live.events.LiveInviteUserEvent;
import com.bririnix.video.live.events.LiveWithStatusEvent;
import com.bririnix.video.live.livewith.controller.InviteEventListener;
import com.bririnix.video.live.livewith.controller.InviteResponseHandler;
import com.bririnix.video.live.livewith.controller.LiveWithInviteController;
import com.bririnix.video.live.livewith.logging.InviteType;
import com.bririnix.video.live.livewith.logging.LiveWithEvent;
import com.bririnix.video.live.livewith.logging.LiveWithLogger;
import com.bririnix.video.live.livewith.ui.AutoAcceptAnimatorListener;
import com.bririnix.video.live.livewith.ui.AcceptedDialogDismissListener;
import com.bririnix.video.live.livewith.ui.AutoAcceptSwitchListener;
import com.bririnix.video.live.livewith.ui.AutoAcceptCancelListener;
import com.bririnix.video.live.livewith.ui.AutoAcceptTouchListener;
import com.bririnix.video.live.livewith.ui.AutoAcceptPopup;
import com.bririnix.video.live.livewith.ui.CameraPreviewController;
import com.bririnix.video.live.livewith.ui.CameraPreviewHost;
import com.bririnix.video.live.livewith.ui.CameraPreviewListener;
import com.bririnix.video.live.livewith.ui.InvitationPopup;
import com.bririnix.video.live.livewith.ui.InviteDialogDismissListener;
import com.bririnix.video.live.ui.comments.ViewContainer;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.User;

final class InviteEventHandler extends LiveEventSubscriber {
    final LiveWatchController controller;

    InviteEventHandler(LiveWatchController controller, String subscriber) {
        super(subscriber);
        this.controller = controller;
    }

    @Override
    public final void onEvent(VideoEvent videoEvent) {
        // The cast assumes this subscriber only receives LiveInviteUserEvent; any other VideoEvent
        // throws ClassCastException here.
        LiveInviteUserEvent liveInviteUserEvent = (LiveInviteUserEvent) videoEvent;
        LiveWatchController liveWatchController = this.controller;
        if (liveWatchController.media != null) {
            if (liveWatchController.liveWithSheet != null) {
                liveWatchController.liveWithSheet.dismiss();
            }
            if (liveWatchController.joinWithSheet == null) {
                // Built once per watch controller and reused for later invites; building it
                // dereferences viewerView, so the viewer view must already exist the first time an
                // invite arrives with media set.
                liveWatchController.joinWithSheet = new LiveWithInviteController(liveWatchController.media, liveWatchController.session, liveWatchController.activity, liveWatchController.media.broadcaster,
                        new CameraPreviewController(liveWatchController.viewerView.reelLayout), new ViewContainer(liveWatchController.viewerView.permissionsContainer));
            }
            // The join row is hidden whichever popup follows.
            liveWatchController.controls.joinRow.setVisibility(View.GONE);
            LiveWithInviteController inviteController = liveWatchController.joinWithSheet;
            User currentUser = liveWatchController.session.user;
            CobroadcastCallback cobroadcastCallback = new CobroadcastCallback(liveWatchController);
            // This flag picks every later branch: true means the viewer had asked to join, so the
            // host's invite is an acceptance that gets GUEST_REQUEST logging and the auto-accept
            // countdown; false means an unsolicited HOST_INVITE and the invitation popup.
            boolean joinRequested = liveWatchController.joinRequested;
            // The ids are written before logging so the INVITE_RECEIVED event and later handler
            // calls refer to this invite; the logger holds its own copy of the media id.
            inviteController.mediaRef = liveInviteUserEvent.broadcast.mediaId;
            inviteController.inviteId = liveInviteUserEvent.inviteId;
            inviteController.logger.mediaRef = inviteController.mediaRef;
            LiveWithLogger logger = inviteController.logger;
            InviteType inviteType = joinRequested ? InviteType.GUEST_REQUEST : InviteType.HOST_INVITE;
            // Receipt time uses elapsedRealtime, a monotonic clock that wall-clock changes do not
            // shift.
            logger.inviteReceivedAt = SystemClock.elapsedRealtime();
            AnalyticsEvent analyticsEvent = logger.createEvent(LiveWithEvent.INVITE_RECEIVED).put("invite_type", inviteType.logValue);
            ForwardingAnalyticsLogger.getInstance().log(analyticsEvent);
            // The dismiss listener of either popup and the timeout runnable posted at the end are
            // all tied to this one handler and its CobroadcastCallback.
            InviteResponseHandler responseHandler = new InviteResponseHandler(inviteController, cobroadcastCallback);
            if (joinRequested) {
                CameraPreviewController previewController = inviteController.previewController;
                User broadcaster = liveInviteUserEvent.broadcast.broadcaster;
                DisplayUtil.hideKeyboard(previewController.rootView);
                AutoAcceptPopup dialog = previewController.autoAcceptPopup;
                String title = previewController.context.getString(R.string.live_cobroadcast_request_accepted, broadcaster.username);
                dialog.titleView.setText(title);
                String subtitle = previewController.context.getString(R.string.live_cobroadcast_request_accepted_subtitle);
                dialog.subtitleView.setText(subtitle);
                View anchorView = previewController.rootView;
                AcceptedDialogDismissListener dismissListener = new AcceptedDialogDismissListener(previewController, responseHandler);
                // The popup object is reused across invites, so its auto-accepted flag is reset
                // and every listener is replaced before each show.
                dialog.autoAccepted = false;
                dialog.avatarView.setUrl(currentUser.profilePicUrl);
                // The preview texture starts hidden; only the camera-preview block below makes it
                // visible, and only when its experiment flags allow.
                dialog.previewTexture.setVisibility(View.GONE);
                dialog.switchCameraView.setOnClickListener(new AutoAcceptSwitchListener(dialog));
                dialog.cancelView.setOnClickListener(new AutoAcceptCancelListener(dialog));
                dialog.popupWindow.setOnDismissListener(dismissListener);
                // Shown at the bottom of the root view with no offset; outside touches are
                // allowed, and the soft input resizes the window rather than covering the popup.
                dialog.popupWindow.setOutsideTouchable(true);
                dialog.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                dialog.popupWindow.setTouchInterceptor(new AutoAcceptTouchListener(dialog));
                dialog.popupWindow.setAnimationStyle(R.style.PopupAnimationStyle);
                dialog.popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
                // A countdown left from an earlier invite is stopped; its listeners are removed
                // first because Animator.cancel() would otherwise deliver cancel and end callbacks
                // to the old AutoAcceptAnimatorListener.
                if (dialog.progressAnimator != null) {
                    dialog.progressAnimator.removeAllListeners();
                    dialog.progressAnimator.cancel();
                }
                // The progress bar runs linearly from 0 to 500 over the experiment's countdown
                // length, so the fill rate depends on that duration; with 5000 ms it advances 100
                // units per second.
                dialog.progressAnimator = ObjectAnimator.ofInt(dialog.progressBar, "progress", new int[]{0, 500});
                dialog.progressAnimator.setDuration(AccessExperiments.liveRequestToJoinAutoAcceptCountdownMs.getValue().intValue());
                dialog.progressAnimator.setInterpolator(new LinearInterpolator());
                dialog.progressAnimator.addListener(new AutoAcceptAnimatorListener(dialog));
                dialog.progressAnimator.start();
            } else {
                CameraPreviewController previewController = inviteController.previewController;
                User broadcaster = liveInviteUserEvent.broadcast.broadcaster;
                DisplayUtil.hideKeyboard(previewController.rootView);
                // The private-accounts description is used only when both the viewer and the
                // broadcaster are private; if either is not, for example a private viewer invited
                // by a public host, the general description is shown.
                int descriptionRes = currentUser.privacyStatus == PrivacyStatus.PrivacyStatusPrivate
                        && broadcaster.privacyStatus == PrivacyStatus.PrivacyStatusPrivate
                        ? R.string.live_join_cobroadcast_invitation_privacy_description_for_private_accounts
                        : R.string.live_join_cobroadcast_invitation_privacy_description;
                InvitationPopup inviteDialog = previewController.invitationPopup;
                String attribution = previewController.context.getString(R.string.live_join_cobroadcast_invitation_attribution, broadcaster.username);
                inviteDialog.attributionText.setText(attribution);
                String description = previewController.context.getString(descriptionRes);
                inviteDialog.privacyText.setText(description);
                String invite = previewController.context.getString(R.string.live_join_cobroadcast_invite, broadcaster.username);
                inviteDialog.confirmButton.setText(invite);
                inviteDialog.show(previewController.rootView, broadcaster, currentUser, new InviteDialogDismissListener(previewController, responseHandler));
            }
            // The preview is shown for any invite when the invitee-preview flag is on, and for
            // accepted join requests when the auto-accept preview flag is on; since && binds
            // tighter than ||, the second flag alone never affects host invites.
            if (AccessExperiments.liveWithShowInviteeCameraPreview.getValue().booleanValue() || joinRequested && AccessExperiments.liveRequestToJoinAutoAcceptCameraPreviewEnabled.getValue().booleanValue()) {
                // The camera controller is created on first use and kept on the invite controller
                // for later invites.
                if (inviteController.camera == null) {
                    inviteController.camera = CameraFactory.createCameraController();
                }
                CameraPreviewController previewController = inviteController.previewController;
                CameraController camera = inviteController.camera;
                CameraPreviewHost previewDialog;
                // The preview goes into whichever popup the branch above showed.
                if (joinRequested) {
                    previewDialog = previewController.autoAcceptPopup;
                } else {
                    previewDialog = previewController.invitationPopup;
                }
                previewDialog.getPreviewTexture().setVisibility(View.VISIBLE);
                // If the TextureView's surface already exists the camera starts now at the
                // texture's current size; otherwise a CameraPreviewListener holding the same
                // controller, popup and camera is installed to receive the texture's surface
                // callbacks.
                if (previewDialog.getPreviewTexture().isAvailable()) {
                    previewController.startCamera(previewDialog, camera, previewDialog.getPreviewTexture().getWidth(), previewDialog.getPreviewTexture().getHeight());
                } else {
                    previewDialog.getPreviewTexture().setSurfaceTextureListener(new CameraPreviewListener(previewController, previewDialog, camera));
                }
            }
            // The status listener is created once per invite controller, yet it is registered for
            // LiveWithStatusEvent on every invite.
            if (inviteController.eventListener == null) {
                inviteController.eventListener = new InviteEventListener(inviteController, inviteController.delegate);
            }
            EventBus.instance.register(LiveWithStatusEvent.class, inviteController.eventListener);
            int intValue = AccessExperiments.liveWithInvitationDialogTimeoutMs.getValue().intValue();
            // A negative experiment value posts no timeout; 0 or more posts the handler's timeout
            // runnable after that many ms on the invite controller's handler, so 0 runs it on that
            // handler's next turn.
            if (intValue >= 0) {
                HandlerDetour.postDelayed(inviteController.handler, responseHandler.timeoutRunnable, intValue, -562234661);
            }
        }
    }
}
