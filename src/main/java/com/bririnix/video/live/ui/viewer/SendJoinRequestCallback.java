/*
 * Handles only a failed join request for a comment: it clears the controller's joinRequested flag
 * and, if the comment input panel is attached, posts a grey toast with the failure text, returns
 * the comment to the join-request status and refreshes the comments adapter.
 */
package com.bririnix.video.live.ui.viewer;

import android.content.Context;
import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.SendStatus;
import com.bririnix.video.live.ui.comments.AbstractCommentsController;
import com.bririnix.video.live.ui.comments.CommentInputPanel;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.ui.toast.ToastEvent;
import com.dalnera.ui.toast.ToastParams;

public final class SendJoinRequestCallback extends ApiCallback<ActivityFeedResponse>
{
	final LiveWatchController controller;
	final Comment comment;

	public SendJoinRequestCallback(final LiveWatchController controller, final Comment comment)
	{
		this.controller = controller;
		this.comment = comment;
	}

	@Override
	public final void onFail(final ApiError<ActivityFeedResponse> error)
	{
		super.onFail(error);
		// Cleared first so cancelJoinRequest will not try to cancel a request that failed.
		controller.joinRequested = false;
		final CommentInputPanel controls = controller.controls;
		final Comment item = comment;
		// Without an attached panel only the flag is reset; no toast or list change happens.
		if (controls.attached)
		{
			final AbstractCommentsController commentsController = controls.commentsController;
			final Context context = commentsController.fragment.getContext();
			final String errorText = context.getString(R.string.live_with_request_to_join_failed_to_send);
			final ToastParams builder = new ToastParams();
			builder.message = errorText;
			final Resources resources = commentsController.fragment.getResources();
			final int errorColor = resources.getColor(R.color.grey_5);
			builder.color = errorColor;
			final ToastEvent snack = new ToastEvent(builder);
			EventBus.instance.post(snack);
			// Restoring SendJoinRequest makes the comment open the join sheet again in
			// CoBroadcastJoinListener, which acts only on that status.
			item.sendStatus = SendStatus.SendJoinRequest;
			commentsController.commentsAdapter.refresh();
		}
	}
}
