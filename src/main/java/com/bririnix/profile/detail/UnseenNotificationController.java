/*
 * Tracks the unseen notification count for a list fragment. fetchUnseenCount posts a signed
 * request whose JSON UnseenNotifResponseParser reads and UnseenCountCallback handles, while
 * ProfileEventListener updates the count from ProfileUpdateEvent between onStart and onStop. Both
 * paths write unseenCount and refresh the fragment's action bar.
 */
package com.bririnix.profile.detail;

import com.bririnix.profile.events.ProfileUpdateEvent;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

public final class UnseenNotificationController extends ViewModelBase {

    // fields
    BaseListFragment fragment;
    UserSession userSession;
    private final EventReceiver<ProfileUpdateEvent> eventListener = new ProfileEventListener(this);
    /**
     * Latest count written by the listener or the callback; 0 until either one runs.
     */
    int unseenCount;

    public UnseenNotificationController(BaseListFragment fragment, UserSession userSession) {
        this.fragment = fragment;
        this.userSession = userSession;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered only while started, so a ProfileUpdateEvent posted after onStop no longer
        // changes the count or redraws the action bar.
        EventBus.instance.register(ProfileUpdateEvent.class, eventListener);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.instance.unregister(ProfileUpdateEvent.class, eventListener);
    }

    public final void fetchUnseenCount() {
        BaseListFragment baseListFragment = fragment;
        UserSession userSession = this.userSession;
        ApiRequest apiRequestBuilder = new ApiRequest<>(userSession);
        apiRequestBuilder.method = HttpMethod.POST;
        apiRequestBuilder.path = "family_navigation/get_unseen_fb_notification_info/";
        apiRequestBuilder.responseHandler = new JsonResponseHandler<>(UnseenNotifResponseParser.class);
        apiRequestBuilder.signed = true;
        ApiRequest request = apiRequestBuilder.build();
        // The response reaches UnseenCountCallback, which updates unseenCount only when the count
        // or timestamp differs from the cached pair.
        request.callback = new UnseenCountCallback(this);
        baseListFragment.schedule(request);
    }
}
