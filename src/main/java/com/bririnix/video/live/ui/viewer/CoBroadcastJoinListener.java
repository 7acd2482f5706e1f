/*
 * Opens the request-to-join sheet when a live comment with the join-request status is tapped
 * during an active session. It builds an analytics event for the broadcast, fills the controller's
 * shared cancel popup with title, privacy and button text, shows its invitation view on the reel
 * layout, and reports that the sheet opened. Comment clearing and removal are ignored.
 */
package com.bririnix.video.live.ui.viewer;

import android.content.Context;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.SendStatus;
import com.bririnix.video.live.analytics.LiveAnalyticsEvent;
import com.bririnix.video.live.analytics.LiveAnalyticsType;
import com.bririnix.video.live.livewith.ui.CancelPopupController;
import com.bririnix.video.live.livewith.ui.InvitationPopup;
import com.bririnix.video.live.livewith.ui.RequestJoinDismissListener;
import com.bririnix.video.live.ui.comments.CommentActionListener;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.User;

final class CoBroadcastJoinListener implements CommentActionListener
{
	final LiveWatchController controller;

	CoBroadcastJoinListener(final LiveWatchController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void onCommentSelected(final Comment feedItem)
	{
		// A null status counts as Normal, so such comments never open the sheet.
		final SendStatus sendStatus = feedItem.sendStatus == null ? SendStatus.Normal : feedItem.sendStatus;
		// An active session guarantees that media and viewerView, read below, are set.
		if (sendStatus == SendStatus.SendJoinRequest && controller.isSessionActive())
		{
			controller.activity.getContext();
			final LiveAnalyticsEvent analyticsEvent = new LiveAnalyticsEvent(controller.activity);
			analyticsEvent.broadcasterId = controller.media.broadcaster.pk;
			analyticsEvent.broadcastId = controller.media.id;
			analyticsEvent.sessionToken = controller.media.sessionToken;
			// Created lazily once per controller and reused on later taps; resetState dismisses it
			// but keeps the instance.
			if (controller.liveWithSheet == null)
			{
				final Context context = controller.activity.getContext();
				controller.liveWithSheet = new CancelPopupController(context);
			}
			final CancelPopupController popup = controller.liveWithSheet;
			final View anchor = controller.viewerView.reelLayout;
			final User viewer = controller.session.user;
			final User broadcaster = controller.media.broadcaster;
			final JoinRequestParams joinRequestParams = new JoinRequestParams(controller, feedItem, analyticsEvent);
			final int messageRes;
			// The private-accounts text is used only when both accounts are private; e.g. a
			// private viewer of a public broadcaster gets the general text.
			if (viewer.privacyStatus == PrivacyStatus.PrivacyStatusPrivate && broadcaster.privacyStatus == PrivacyStatus.PrivacyStatusPrivate)
			{
				messageRes = R.string.live_join_cobroadcast_invitation_privacy_description_for_private_accounts;
			}
			else
			{
				messageRes = R.string.live_join_cobroadcast_invitation_privacy_description;
			}
			final InvitationPopup invitationPopup = popup.invitationPopup;
			// The title takes the broadcaster's userId as its format argument.
			final String attributionString = popup.context.getString(R.string.live_with_request_to_join_sheet_title, broadcaster.userId);
			invitationPopup.attributionText.setText(attributionString);
			final String privacyText = popup.context.getString(messageRes);
			invitationPopup.privacyText.setText(privacyText);
			final String confirmButtonText = popup.context.getString(R.string.live_with_confirm_request_to_join_button);
			invitationPopup.confirmButton.setText(confirmButtonText);
			// The dismiss listener gets the popup plus the controller, comment and event bundled
			// in JoinRequestParams.
			invitationPopup.show(anchor, viewer, broadcaster, new RequestJoinDismissListener(popup, joinRequestParams));
			final AnalyticsEvent analyticsWrapper = analyticsEvent.createEvent(LiveAnalyticsType.REQUEST_SHEET_OPENED);
			ForwardingAnalyticsLogger.getInstance().reportEvent(analyticsWrapper);
		}
	}

	@Override
	public final void onCommentsCleared()
	{
	}

	@Override
	public final void onCommentIdRemoved(final String id)
	{
	}
}
