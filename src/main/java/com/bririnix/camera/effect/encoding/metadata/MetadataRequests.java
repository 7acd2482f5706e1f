/*
 * Builds, without scheduling it, a request for the segmentation model list of one version; unlike
 * the face model fetch, no callback is set here.
 */
package com.bririnix.camera.effect.encoding.metadata;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * The request for the segmentation model list of a given asset version (answered with a
 * MetadataResult).
 */
public final class MetadataRequests {
    private MetadataRequests() {
    }

    public static ApiRequest<MetadataResult> createRequest(int version) {
        UserSessionManager sessions = UserSessionManager.instance;
        // Without a session manager the request is still built, with a null session.
        UserSession session = sessions != null ? sessions.getSession() : null;
        ApiRequest<MetadataResult> request = new ApiRequest<>(session);
        request.path = "creatives/segmentation_models/";
        // Sent as a decimal string, e.g. 3 becomes "3".
        request.addParam("version", String.valueOf(version));
        request.responseHandler = new JsonResponseHandler<>(MetadataResult.class);
        return request.build();
    }
}
