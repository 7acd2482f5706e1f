/*
 * Builds and schedules the REST request that sends one direct item. sendDirectItem fills a POST
 * request whose path depends on item type, media type and content type, then adds the client
 * context, the thread params and the fields for that type, and schedules it. The reply reaches the
 * caller's listener through SendItemCallback. toSendError turns a failed reply into the SendError
 * those callbacks pass on.
 */
package com.bririnix.direct.send;

import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.api.response.ActivityFeedResponse;
import com.bririnix.direct.api.DirectApiHelper;
import com.bririnix.direct.api.response.DirectItemResponseJson;
import com.bririnix.direct.model.DirectItemKey;
import com.bririnix.direct.model.LinkContent;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.send.error.SendError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.StringUtils;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONArray;

public class DirectItemRequest {
    public static final String TAG = DirectItemRequest.class.getSimpleName();

    /**
     * With no response the error carries only the channel name; otherwise it also carries the
     * response's status code and error message.
     */
    static SendError toSendError(ActivityFeedResponse response, String channel) {
        if (response != null) {
            return SendError.fromResponse(response.mStatusCode, channel, response.getErrorMessage());
        }
        return SendError.fromChannel(channel);
    }

    public static void sendDirectItem(UserSession userSession,
        DirectThreadKey threadKey,
        DirectMessage message,
        DirectItemSendListener listener) {
        ApiRequest request = new ApiRequest<>(userSession);
        request.method = HttpMethod.POST;
        // The media type is passed only when the content is a DirectVisualMessage and is null
        // otherwise, so text, like, reaction and link items get a path from item type and content
        // type alone.
        request.path = DirectApiHelper.buildSendItemPath(message.type,
                message.content instanceof DirectVisualMessage ? ((DirectVisualMessage) message.content).mediaType : null,
                message.getContentType());
        // client_context is the message's own key, the same value used to find the local copy when
        // it is removed.
        String clientContext = message.clientContext;
        request.params.add("client_context", clientContext);
        request.params.add("action", "send_item");
        request.responseHandler = new JsonResponseHandler<>(DirectItemResponseJson.class);
        DirectApiHelper.addThreadParams(request, threadKey);
        DirectItemType itemType = message.type;
        // Each case casts message.content to the type its item type implies, so content of another
        // type throws here, before anything is scheduled.
        switch (itemType) {
            case TEXT: {
                String text = (String) message.content;
                request.params.add("text", text);
                break;
            }
            case MEDIA: {
                DirectVisualMessage visual = (DirectVisualMessage) message.content;
                // A photo uploads the file at filePath. Any other media type is handled as video
                // and sends videoPath plus hflip and rotate as strings, so mirrored true and
                // rotation 90 give "true" and "90".
                if (visual.mediaType == MediaType.PHOTO) {
                    String uri = visual.filePath;
                    File file = new File(uri);
                    request.addFile("photo", file);
                } else {
                    String uri = visual.videoPath;
                    File file = new File(uri);
                    request.addFile("video", file);
                    String hflip = String.valueOf(visual.mirrored);
                    request.params.add("hflip", hflip);
                    String rotate = String.valueOf(visual.rotation);
                    request.params.add("rotate", rotate);
                }
                break;
            }
            // A like needs nothing beyond the params shared by every type.
            case LIKE:
                break;
            case REACTION: {
                // Reaction fields come from message.reaction, not from content, and always target
                // a node of type "item".
                DirectItemKey reactionKey = message.reaction;
                request.params.add("item_type", "reaction");
                String reactionType = reactionKey.reactionType;
                request.params.add("reaction_type", reactionType);
                String reactionStatus = reactionKey.reactionStatus;
                request.params.add("reaction_status", reactionStatus);
                request.params.add("node_type", "item");
                String nodeId = reactionKey.itemId;
                request.params.add("item_id", nodeId);
                break;
            }
            case LINK: {
                LinkContent link = (LinkContent) message.content;
                String linkText = link.text;
                request.params.add("link_text", linkText);
                String textInput = link.text;
                List<String> urls = new ArrayList();
                // link_urls is a JSON array of every substring the link matcher finds in the text,
                // in order. If it finds A and then B the value is ["A","B"], and with no match it
                // is "[]".
                Matcher matcher = StringUtils.getLinkMatcher(textInput);
                while (matcher.find()) {
                    urls.add(matcher.group(0));
                }
                String linkUrls = new JSONArray(urls).toString();
                request.params.add("link_urls", linkUrls);
                break;
            }
            // Any other type, such as EXPIRING_MEDIA, throws here, before the request is built or
            // scheduled.
            default: {
                StringBuilder sb = new StringBuilder();
                sb.append("Unhandled direct item type: ").append(itemType.toString());
                throw new IllegalArgumentException(sb.toString());
            }
        }
        // The callback is set on the built task and before scheduling, so any reply finds the
        // listener in place.
        ApiRequest task = request.build();
        task.callback = new SendItemCallback(userSession, listener);
        TaskScheduler.INSTANCE.schedule(task);
    }
}
