/*
 * Handles the server's answer to turning join requests off. Failure shows a short error toast.
 * Success stops and resets the join requests controller and hides its badge. Both cases then pass
 * on to the base callback.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;
import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

public final class RequestToJoinDisableCallback extends ApiCallback {
    final BroadcastView host;

    public RequestToJoinDisableCallback(BroadcastView host) {
        this.host = host;
    }

    @Override
    public final void onFail(ApiError error) {
        Toast.makeText(this.host.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
        super.onFail(error);
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast fails with ClassCastException for any result that is not an
        // ActivityFeedResponse.
        ActivityFeedResponse response = (ActivityFeedResponse) result;
        LiveBroadcasterController controller = this.host.broadcasterController;
        // With no join requests controller there is nothing to stop, and the badge is left as it
        // is.
        if (controller.joinRequestsController != null) {
            controller.joinRequestsController.stop();
            controller.joinRequestsController.reset();
            if (controller.newRequestsBadge != null) {
                controller.newRequestsBadge.setVisibility(View.GONE);
            }
        }

        super.onSuccess(response);
    }
}
