package com.dalnera.common.push.registration;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.service.session.UserSession;
import com.dalnera.settings.prefs.AppPreferences;

import java.util.UUID;

/**
 * Registers this device for push notifications with the app's server: the device's push token of
 * the push type in use and, once someone is logged in, the user it belongs to. A successful
 * registration is dated under "push_reg_date" plus the type's key, which decides when the next one
 * is due. Without a push service on the device, the token is an id kept for this installation.
 */
public final class PushRegistrar {
    /** The push services a device can be reached by. */
    public enum PushType {
        GCM("gcm");

        public final String key;

        PushType(String key) {
            this.key = key;
        }
    }

    private static PushRegistrar instance;

    public static synchronized PushRegistrar getInstance() {
        if (instance == null) {
            instance = new PushRegistrar();
        }
        return instance;
    }

    public final PushType getPushType() {
        return PushType.GCM;
    }

    /** Registers the device's token. */
    public final void register() {
        send(null, false);
    }

    /** Registers the device's token for the user; linked tells whether a Facebook account is linked. */
    public final void registerUser(String userId, boolean linked) {
        send(userId, linked);
    }

    private void send(String userId, boolean linked) {
        final String key = getPushType().key;
        ApiRequest<Object> request = new ApiRequest<>((UserSession) null);
        request.method = HttpMethod.POST;
        request.path = "push/register/";
        request.params.put("device_type", key);
        request.params.put("device_token", getToken());
        if (userId != null) {
            request.params.put("user_id", userId);
            request.params.put("is_linked", String.valueOf(linked));
        }
        request.callback = new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                AppPreferences.instance.prefs.edit().putLong("push_reg_date" + key, System.currentTimeMillis()).apply();
            }
        };
        AnalyticsPoster.schedule(request.build(), AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static synchronized String getToken() {
        SharedPreferences prefs = AppPreferences.instance.prefs;
        String token = prefs.getString("push_device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("push_device_token", token).apply();
        }
        return token;
    }
}
