package com.bririnix.feed.comments.api.signing;

import com.bririnix.feed.comments.api.response.CommentResponse;
import com.bririnix.feed.comments.api.response.CommentResponseParser;
import com.bririnix.feed.items.Comment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Builds the signed request that posts a comment (or a reply) on its media: the text, the comment
 * it replies to, the screen it was written on, the client's network or locale, and the typing
 * figures signed with RequestSigner. The request is returned unsent.
 */
public final class CommentModelBuilder {
    private CommentModelBuilder() {
    }

    public static ApiRequest<CommentResponse> build(Comment comment, String moduleName, String clientInfo, UserSession session) {
        ApiRequest<CommentResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        String mediaId = comment.media != null ? comment.media.id : comment.mediaId;
        request.setPath("media/%s/comment/", mediaId);
        String text = comment.text != null ? comment.text : "";
        request.addParam("comment_text", text);
        if (comment.parentId != null) {
            request.addParam("replied_to_comment_id", comment.parentId);
        }
        request.addParam("module_name", moduleName);
        if (clientInfo != null) {
            request.addParam("client_info", clientInfo);
        }
        String signature = RequestSigner.sign(text.length(), comment.typingDuration, comment.burstCount);
        if (signature != null) {
            request.addParam("typing_signature", signature);
        }
        request.signed = true;
        request.authenticated = true;
        request.responseHandler = new JsonResponseHandler<>(CommentResponseParser.class);
        return request.build();
    }
}
