/*
 * Asks the server, in one POST, how the viewer stands with a batch of users, and writes each
 * answer onto the matching user in the process-wide UserStore while the reply is parsed. create
 * joins the users' pks into one parameter and picks the response class, and that choice alone
 * decides whether parsing posts user updates. parse walks the top-level reply object and sends
 * each per-user object to parseStatus. Users missing from the store, or whose entry is not an
 * object, are passed over and not counted.
 */
package com.dalnera.user.follow;

import android.text.TextUtils;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.User;
import com.dalnera.user.store.UserStore;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server how the viewer stands with a list of users (friendships/show_many/) and puts
 * the answer on the stored users: following, requested or not following.
 */
public final class FriendshipStatusRequests {
    private FriendshipStatusRequests() {
    }

    /** The statuses of the users; with notify, each user whose status is set posts an update. */
    public static ApiRequest<StatusResponse> create(UserSession session, List<User> users, boolean notify) {
        List<String> ids = new ArrayList<>(users.size());
        for (User user : users) {
            ids.add(user.pk);
        }
        ApiRequest<StatusResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        request.path = "friendships/show_many/";
        request.params.add("user_ids", TextUtils.join(",", ids));
        // NotifyingStatusResponse differs from StatusResponse only in passing notify=true to
        // parse, so this class choice is how the flag reaches the parser.
        request.responseHandler = new JsonResponseHandler<>(notify ? NotifyingStatusResponse.class : StatusResponse.class);
        return request.build();
    }

    /**
     * The reply: {"friendship_statuses": {pk: {"following": bool, "outgoing_request": bool}}}.
     * Reading it sets the statuses of the users the process holds.
     */
    public static class StatusResponse extends ActivityFeedResponse {
        /**
         * Counts only users whose status was actually set: the entry parsed and the pk was found
         * in the store.
         */
        public int updatedCount;

        public static StatusResponse parseFromJson(JsonParser parser) throws IOException {
            return parse(parser, new StatusResponse(), false);
        }

        static StatusResponse parse(JsonParser parser, StatusResponse response, boolean notify) throws IOException {
            // Callers must leave the parser on the reply's START_OBJECT; any other value is
            // skipped and null is returned instead of a response.
            if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                parser.skipChildren();
                return null;
            }
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                // A "friendship_statuses" value that is not an object falls through to parseField
                // like any other field.
                if ("friendship_statuses".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String pk = parser.getCurrentName();
                        parser.nextToken();
                        FollowStatus status = parseStatus(parser);
                        // Without a store, or for a pk it does not hold, the parsed status is
                        // dropped: this code never creates users.
                        User user = UserStore.instance != null ? UserStore.instance.get(pk) : null;
                        if (status != null && user != null) {
                            user.setFollowStatus(status);
                            // Only FollowStatusFollowing counts as following; a pending request
                            // leaves isFollowing false.
                            user.setIsFollowing(status == FollowStatus.FollowStatusFollowing);
                            response.updatedCount++;
                            if (notify) {
                                user.postUserUpdate(true);
                            }
                        }
                    }
                } else {
                    JsonResponseParser.parseField(response, fieldName, parser);
                }
                // In Jackson, skipChildren acts only on a START_OBJECT or START_ARRAY, so a nested
                // value left unread is skipped before the next field name is read. On an
                // END_OBJECT or a scalar it does nothing.
                parser.skipChildren();
            }
            return response;
        }

        private static FollowStatus parseStatus(JsonParser parser) throws IOException {
            if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                parser.skipChildren();
                return null;
            }
            boolean following = false;
            boolean requested = false;
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                if ("following".equals(fieldName)) {
                    following = parser.getValueAsBoolean();
                } else if ("outgoing_request".equals(fieldName)) {
                    requested = parser.getValueAsBoolean();
                }
                parser.skipChildren();
            }
            // Following wins over a request: {"following": true, "outgoing_request": true} gives
            // Following, and {"following": false, "outgoing_request": true} gives Requested. An
            // empty object gives NotFollowing.
            return following ? FollowStatus.FollowStatusFollowing : (requested ? FollowStatus.FollowStatusRequested : FollowStatus.FollowStatusNotFollowing);
        }
    }

    /** The same reply, each updated user posting an update event. */
    public static final class NotifyingStatusResponse extends StatusResponse {
        /**
         * This static method hides StatusResponse.parseFromJson rather than overriding it, so each
         * class's own version is the one invoked through that class.
         */
        public static StatusResponse parseFromJson(JsonParser parser) throws IOException {
            return parse(parser, new NotifyingStatusResponse(), true);
        }
    }
}
