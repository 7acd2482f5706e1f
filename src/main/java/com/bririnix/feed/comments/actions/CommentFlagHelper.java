/*
 * Builds what reporting a comment needs: a signed POST request that flags it on the server, a
 * relative flag path for it, and a web view screen opened on ApiUrls.buildUrl of a given path
 * under a report-abuse title. The three helpers are static and share no state.
 */
package com.bririnix.feed.comments.actions;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.simplewebview.SimpleWebViewActivity;
import com.bririnix.simplewebview.SimpleWebViewConfig;
import com.bririnix.simplewebview.SimpleWebViewConfigBuilder;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.url.ApiUrls;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.StringUtils;
import com.dalnera.service.session.UserSession;

public final class CommentFlagHelper {

    public static ApiRequest<ActivityFeedResponse> createFlagRequest(
            UserSession userSession, Comment comment) {
        ApiRequest request = new ApiRequest(userSession);
        String mediaId = comment.mediaId;
        String commentId = comment.id;
        ApiRequest apiRequest = request.setPath(
                "media/%s/comment/%s/flag/", new Object[]{mediaId, commentId});
        apiRequest.method = HttpMethod.POST;
        // The reason is always the fixed value "1", and the media and comment ids are sent as
        // parameters as well as in the path.
        apiRequest.params.put("reason", "1");
        apiRequest.params.put("media_id", comment.mediaId);
        apiRequest.params.put("comment_id", comment.id);
        apiRequest.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
        apiRequest.signed = true;
        return apiRequest.build();
    }

    public static String getFlagUrl(Comment comment) {
        String mediaId = comment.mediaId;
        String commentId = comment.id;
        // E.g. media m1 and comment c9 give "/media/m1/comment/c9/flag", with a leading slash and
        // no trailing one, unlike the request path above.
        String result = StringUtils.format("/media/%s/comment/%s/flag",
                new Object[]{mediaId, commentId});
        return result;
    }

    public static void openReportAbuse(String tag, String path, Context context) {
        SimpleWebViewConfigBuilder builder = new SimpleWebViewConfigBuilder(
                ApiUrls.buildUrl(path));
        // The title is read through the given context's resources, so it follows that context's
        // locale.
        String title = context.getString(R.string.flag_report_abuse);
        builder.title = title;
        SimpleWebViewConfig config = new SimpleWebViewConfig(builder);
        SimpleWebViewActivity.open(context, tag, config);
    }
}
