/*
 * Builds and schedules the signed POST to users/lookup/. The request carries the fragment's
 * current search text, the device id, the guid, and any Google id tokens collected so far. It also
 * carries a UserLookupCallback that keeps the same query, so later handling knows what the user
 * typed. googleIdTokens is read when run() executes, so tokens added afterwards are not sent with
 * this request.
 */
package com.bririnix.login.backupcodes;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.login.api.UserLookupResponseParser;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.DisplayUtil;

import java.util.List;
import com.dalnera.service.session.UserSessionManager;

final class LookupRequestRunnable implements Runnable {

    final LoginFragment fragment;

    LookupRequestRunnable(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String query = DisplayUtil.getText(this.fragment.searchEditText);
        BaseFragment baseFragment = this.fragment;
        Context context = this.fragment.getContext();
        List<String> googleIdTokens = this.fragment.googleIdTokens;
        ApiRequest builder = new ApiRequest<>(UserSessionManager.instance.getSession());
        builder.method = HttpMethod.POST;
        builder.path = "users/lookup/";
        builder.params.add("q", query);
        String deviceId = DeviceIdProvider.getDeviceId(context);
        builder.params.add("device_id", deviceId);
        String guid = DeviceIdProvider.getGuid(context);
        builder.params.add("guid", guid);
        builder.params.add("directly_sign_in", "true");
        builder.responseHandler = new JsonResponseHandler<>(UserLookupResponseParser.class);
        builder.signed = true;
        // google_id_tokens is sent only when at least one token exists. For tokens a and b the
        // value is the single string a,b.
        if (!googleIdTokens.isEmpty()) {
            String joinedTokens = TextUtils.join(",", googleIdTokens);
            builder.params.add("google_id_tokens", joinedTokens);
        }
        // The callback is set on the object returned by build(), which is the one that gets
        // scheduled.
        ApiRequest request = builder.build();
        request.callback = new UserLookupCallback(this.fragment, query);
        baseFragment.schedule(request);
    }
}
