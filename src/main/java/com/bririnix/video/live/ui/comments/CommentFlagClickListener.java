/*
 * Handles the choice made in a comment flag dialog, where the chosen text picks the action. The
 * spam option shows a progress dialog and schedules a signed POST whose reply FlagCommentCallback
 * handles. The abusive-content option opens the report-abuse flow for the comment, and any other
 * option only hides the comment's pinned media.
 */
package com.bririnix.video.live.ui.comments;

import android.content.Context;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.feed.comments.actions.CommentFlagHelper;
import com.bririnix.feed.items.Comment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.StringUtils;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.ProgressDialogFragment;

public final class CommentFlagClickListener
    implements android.content.DialogInterface.OnClickListener {

    final AbstractCommentsController controller;
    final CharSequence options[];
    final Comment comment;

    public CommentFlagClickListener(AbstractCommentsController commentsController, CharSequence optionTexts[], Comment flaggedComment) {
        controller = commentsController;
        options = optionTexts;
        comment = flaggedComment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CharSequence selectedOption;
        dialog.dismiss();
        // which indexes the option texts given to the constructor, so the dialog must be built
        // from that same array.
        selectedOption = options[which];
        // Pinned media is hidden for every option before any request is sent; FlagCommentCallback
        // hides it again on success.
        controller.hidePinnedMedia(comment);

        String abusiveReportOption = controller.fragment.getResources().getString(R.string.flag_abusive_content);
        String spamReportOption = controller.fragment.getResources().getString(R.string.flag_comment_option_spam);

        // String.equals matches only when the option is itself a String with the same text, so
        // options passed as styled text take neither branch.
        if(spamReportOption.equals(selectedOption)) {
            android.support.v4.app.FragmentManager fm = controller.fragment.getFragmentManager();
            // The progress dialog is shown under the tag progressDialog before scheduling;
            // FlagCommentCallback's finish step dismisses it through ProgressDialogHelper.
            ProgressDialogFragment.newInstance().show(fm, "progressDialog");

            BaseFragment fragment = controller.fragment;
            UserSession us = controller.userSession;
            String mediaId = controller.mediaId;
            String commentId = comment.id;

            ApiRequest apiRequest = new ApiRequest<>(us);
                              // The path puts mediaId and the comment id into
                              // live/%s/comment/%s/flag/, and the same two ids are repeated as
                              // body parameters.
                              apiRequest = apiRequest.setPath("live/%s/comment/%s/flag/", new Object[]{mediaId, commentId});
                              apiRequest.method = HttpMethod.POST;
                              apiRequest.params.add("reason", "1");
                              apiRequest.params.add("media_id", mediaId);
                              apiRequest.params.add("comment_id", commentId);
                              apiRequest.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
                              apiRequest.signed = true;

            ApiRequest requestWithCallback = apiRequest.build();
                                 requestWithCallback.callback = new FlagCommentCallback(controller, comment);

            fragment.schedule(requestWithCallback);
            return;
        } else if(abusiveReportOption.equals(selectedOption)) {
            UserSession userSession = controller.userSession;
            // Unlike the spam request path, this one starts with a slash and has no trailing
            // slash; CommentFlagHelper gets it together with the session's user id.
            String reportUrl = StringUtils.format("/live/%s/comment/%s/flag", new Object[] {
                controller.mediaId, comment.id
            });
            Context fragmentContext = controller.fragment.getContext();

            CommentFlagHelper.openReportAbuse(userSession.userId, reportUrl, fragmentContext);
        }
    }
}
