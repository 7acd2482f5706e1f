/*
 * Builds a POST request that marks a user underage, putting the user id both in the path and in a
 * user_id parameter, and parsing the reply with MarkUserResponseParser.
 */
package com.bririnix.agegate;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

public final class AgeMarkRequest {
  public static ApiRequest<MarkUserResponse> markUserUnderage(UserSession session, String userId) {
    ApiRequest apiRequest = new ApiRequest<>(session);
    apiRequest.method = HttpMethod.POST;
    ApiRequest request = apiRequest.setPath("friendships/mark_user_underage/%s/feed/",
        new Object[]{userId});
    request.params.put("user_id", userId);
    request.responseHandler =
        new JsonResponseHandler<>(MarkUserResponseParser.class);
    return request.build();
  }
}
