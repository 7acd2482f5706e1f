package com.bririnix.camera.effect.mq.assets;

import android.text.TextUtils;

import com.bririnix.camera.effect.model.EffectSource;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.List;

/**
 * The request for the camera's effects by id: GET creatives/face_effects/ with the ids the user
 * has seen (seen_effect_ids) and those still new (new_effect_ids), comma separated; the answer has
 * the effect list's format.
 */
public final class AssetRequests {
    private AssetRequests() {
    }

    public static ApiRequest<EffectSource> createFetchRequest(List<String> seenIds, List<String> newIds) {
        UserSessionManager sessions = UserSessionManager.instance;
        UserSession session = sessions != null ? sessions.getSession() : null;
        ApiRequest<EffectSource> request = new ApiRequest<>(session);
        request.path = "creatives/face_effects/";
        request.params.put("seen_effect_ids", TextUtils.join(",", seenIds));
        request.params.put("new_effect_ids", TextUtils.join(",", newIds));
        request.responseHandler = new JsonResponseHandler<>(EffectSource.class);
        return request.build();
    }
}
