/*
 * Acts when the request-to-join popup closes, reading the accepted flag of the
 * CancelPopupController's InvitationPopup. On acceptance it sends a signed POST to the broadcast's
 * request_to_join path through the activity's scheduler and logs REQUEST_SENT. If comments are
 * visible, it also marks the originating comment as SentJoinRequest and refreshes the list. On any
 * other dismissal it only logs REQUEST_CANCELLED.
 */
package com.bririnix.video.live.livewith.ui;

import android.widget.PopupWindow;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.SendStatus;
import com.bririnix.video.live.analytics.LiveAnalyticsType;
import com.bririnix.video.live.ui.comments.AbstractCommentsController;
import com.bririnix.video.live.ui.comments.CommentInputPanel;
import com.bririnix.video.live.ui.viewer.JoinRequestParams;
import com.bririnix.video.live.ui.viewer.LiveWatchController;
import com.bririnix.video.live.ui.viewer.SendJoinRequestCallback;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/** Sends a request to join when the popup is dismissed and the request is confirmed. */
public final class RequestJoinDismissListener implements PopupWindow.OnDismissListener {
    final CancelPopupController holder;
    final JoinRequestParams liveHost;

    public RequestJoinDismissListener(CancelPopupController holder, JoinRequestParams liveHostParam) {
        this.holder = holder;
        liveHost = liveHostParam;
    }

    @Override
    public final void onDismiss() {
        if (holder.invitationPopup.accepted) {
            JoinRequestParams liveHost = this.liveHost;
            LiveWatchController liveWatchController = liveHost.controller;
            Comment feedItem = liveHost.feedItem;
            String broadcastId = liveWatchController.media.id;
            UserSession session = liveWatchController.session;
            ApiRequest request = new ApiRequest<>(session);
            request.method = HttpMethod.POST;
            // Example: a broadcast id of 17912 gives the path live/17912/request_to_join/.
            ApiRequest joinRequest = request.setPath("live/%s/request_to_join/", new Object[]{broadcastId});
            joinRequest.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            joinRequest.signed = true;
            ApiRequest call = joinRequest.build();
            // Set before the call is scheduled, so the controller counts the join as requested
            // while the request is in flight.
            liveWatchController.joinRequested = true;
            // SendJoinRequestCallback gets the network result together with the controller and the
            // same comment.
            call.callback = new SendJoinRequestCallback(liveWatchController, feedItem);
            liveWatchController.activity.schedule(call);
            AnalyticsEvent event = liveHost.analyticsEvent.buildEvent(LiveAnalyticsType.REQUEST_SENT);
            ForwardingAnalyticsLogger analyticsLogger = ForwardingAnalyticsLogger.getInstance();
            analyticsLogger.report(event);
            CommentInputPanel commentPanel = liveHost.controller.controls;
            Comment comment = liveHost.feedItem;
            // The comment's send status changes only when the comments list is visible; otherwise
            // it stays as it was.
            if (commentPanel.commentsVisible) {
                AbstractCommentsController commentsController = commentPanel.commentsController;
                // Status is set before refresh() so the redrawn row shows the sent join request.
                comment.sendStatus = SendStatus.SentJoinRequest;
                commentsController
                        .commentsAdapter
                        .refresh();
            }
        } else {
            // A decline, or any dismissal without confirming, is logged as a cancelled request and
            // sends nothing.
            AnalyticsEvent event = this.liveHost.analyticsEvent.buildEvent(LiveAnalyticsType.REQUEST_CANCELLED);
            ForwardingAnalyticsLogger.getInstance().report(event);
        }
    }
}
