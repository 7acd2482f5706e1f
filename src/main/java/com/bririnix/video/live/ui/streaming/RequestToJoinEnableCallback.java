/*
 * Handles the server's answer to turning join requests on. Failure shows a short error toast.
 * Success starts the join requests controller for the controller's broadcast id. Both cases then
 * reach the base callback.
 */
package com.bririnix.video.live.ui.streaming;

import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

public final class RequestToJoinEnableCallback extends ApiCallback {
    final BroadcastView host;

    public RequestToJoinEnableCallback(BroadcastView host) {
        this.host = host;
    }

    @Override
    public final void onFail(ApiError error) {
        Toast.makeText(this.host.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
        super.onFail(error);
    }

    @Override
    public final void onSuccess(Object result) {
        ActivityFeedResponse response = (ActivityFeedResponse) result;
        LiveBroadcasterController controller = this.host.broadcasterController;
        // Without a join requests controller, success changes nothing locally before the base
        // callback runs.
        if (controller.joinRequestsController != null) {
            controller.joinRequestsController.start(controller.broadcastId);
        }

        super.onSuccess(response);
    }
}
