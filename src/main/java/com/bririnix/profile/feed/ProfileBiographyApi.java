/*
 * Builds a signed POST to accounts/set_biography/ that sends the given text as raw_text and parses
 * the reply into a UserResponse with UserResponseParser.
 */
package com.bririnix.profile.feed;

import com.bririnix.profile.api.model.UserResponse;
import com.bririnix.profile.api.model.UserResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

public final class ProfileBiographyApi {
    public static ApiRequest<UserResponse> createSetBiographyRequest(UserSession userSession, String displayName) {
        ApiRequest<UserResponse> instagramRequest = new ApiRequest<UserResponse>(userSession);
        instagramRequest.method = HttpMethod.POST;
        instagramRequest.path = "accounts/set_biography/";
        // The displayName argument is the value sent as raw_text, and no other parameter is added.
        instagramRequest.params.add("raw_text", displayName);
        instagramRequest.signed = true;
        instagramRequest.responseHandler = new JsonResponseHandler<UserResponse>(UserResponseParser.class);
        return instagramRequest.build();
    }
}
