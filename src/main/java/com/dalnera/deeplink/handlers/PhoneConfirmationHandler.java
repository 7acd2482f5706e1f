/*
 * Starts phone number confirmation from a deep link that carries the number in its phone
 * parameter. If the link asks for autoconfirm and a token was present at construction, it sends a
 * signed POST that starts confirmation and gives the result to InitiateConfirmationCallback.
 * Otherwise it looks the number up, and on success PhoneLookupCallback passes a
 * ShowPhoneConfirmTask, with the main-looper Handler, to a call. The context, Handler and
 * FragmentManager are package-visible for those callbacks and tasks.
 */
package com.dalnera.deeplink.handlers;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.FragmentManager;

import com.bririnix.token.FacebookTokenStore;
import com.bririnix.facebook.auth.FacebookAuth;
import com.bririnix.login.api.PhoneConfirmationResponse;
import com.dalnera.common.analytics.phoneid.PhoneIdManager;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.lookup.UserRequestFactory;

public final class PhoneConfirmationHandler
implements UriHandler {
    final Context context;
    private final LoaderManager loaderManager;
    final Handler mainHandler;
    private final UserSession session;
    private final boolean autoConfirmEnabled;
    final FragmentManager activity;

    public PhoneConfirmationHandler(FragmentManager activity, Context context, LoaderManager loaderManager, UserSession userSession) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.context = context;
        this.loaderManager = loaderManager;
        this.session = userSession;
        // The token is checked only once, here, so a token gained or lost later does not change
        // which branch handle takes. The token value itself is read at handle time.
        this.autoConfirmEnabled = FacebookAuth.hasToken(this.context);
    }

    @Override
    public final void handle(Uri uri) {
        // This is null when the link has no phone parameter, and it is still sent in either
        // request.
        String phone = uri.getQueryParameter("phone");
        // getBooleanQueryParameter treats "false" and "0" as false and any other present value as
        // true. So autoconfirm=1 takes this branch, while autoconfirm=0 or a missing parameter
        // takes the lookup branch.
        if (uri.getBooleanQueryParameter("autoconfirm", false) && this.autoConfirmEnabled) {
            Context context = this.context;
            LoaderManager loaderManager = this.loaderManager;
            String token = FacebookTokenStore.getInstance().getToken();
            UserSession userSession = this.session;
            ApiRequest builder = new ApiRequest<>(userSession);
            builder.method = HttpMethod.POST;
            builder.path = "accounts/initiate_phone_number_confirmation/";
            builder.responseHandler = new JsonResponseHandler<>(PhoneConfirmationResponse.class);
            builder.params.add("phone_number", phone);
            String phoneId = PhoneIdManager.getInstance().getCurrentPhoneId();
            builder.params.add("phone_id", phoneId);
            builder.params.add("big_blue_token", token);
            builder.signed = true;
            ApiRequest request = builder.build();
            request.callback = new InitiateConfirmationCallback(this, phone);
            LoaderHelper.schedule(context, loaderManager, request);
        } else {
            Context context = this.context;
            LoaderManager loaderManager = this.loaderManager;
            ApiRequest request = UserRequestFactory.lookupPhone(phone);
            request.callback = new PhoneLookupCallback(this, phone);
            LoaderHelper.schedule(context, loaderManager, request);
        }
    }
}
