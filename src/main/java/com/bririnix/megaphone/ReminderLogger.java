package com.bririnix.megaphone;

import com.bririnix.megaphone.model.Megaphone;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

/**
 * Tells the server what happened to a megaphone (POST megaphone/log/), so that it stops or keeps
 * offering it.
 */
public final class ReminderLogger {

    /** Logs an event of a shown megaphone; a generic one adds its reminder type. */
    public static void log(UserSession session, PagingInfo megaphone, ReminderEvent event, ReminderSource source) {
        Megaphone generic = megaphone.megaphone;
        ApiRequest<Object> request = createRequest(session, megaphone.type != null ? megaphone.type.key : null,
                event, source);
        if (generic != null && generic.reminderType != null) {
            request.addParam("reminder_type", generic.reminderType);
        }
        AnalyticsPoster.schedule(request.build(), BackgroundExecutors.getDefault());
    }

    /** Logs an event of a megaphone known by its reminder type, about a followed user, and reports to callback. */
    public static void log(UserSession session, String reminderType, ReminderEvent event, ReminderSource source,
            String followedUserId, ApiCallback<Object> callback) {
        ApiRequest<Object> request = createRequest(session, reminderType, event, source);
        request.addParam("reminder_type", reminderType);
        if (followedUserId != null) {
            request.addParam("followed_user_id", followedUserId);
        }
        ApiRequest<Object> built = request.build();
        built.callback = callback;
        AnalyticsPoster.schedule(built, BackgroundExecutors.getDefault());
    }

    private static ApiRequest<Object> createRequest(UserSession session, String type, ReminderEvent event,
            ReminderSource source) {
        ApiRequest<Object> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        request.setPath("megaphone/log/");
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        if (type != null) {
            request.addParam("type", type);
        }
        request.addParam("action", event.key);
        request.addParam("surface", source.key);
        return request;
    }
}
