/*
 * When the dialog is dismissed, hides the new-requests badge and marks the pending join requests
 * as seen.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;
import com.bririnix.video.live.livewith.requests.JoinRequestsController;
import com.dalnera.ui.dialog.DismissListener;

final class ToolbarVisibilityListener implements DismissListener {
    final BroadcastView host;

    ToolbarVisibilityListener(BroadcastView host) {
        this.host = host;
    }

    @Override
    public final void onDismiss() {
        LiveBroadcasterController controller = host.broadcasterController;
        if (controller.newRequestsBadge != null) {
            controller.newRequestsBadge.setVisibility(View.GONE);
            JoinRequestsController requests = controller.joinRequestsController;
            // Copying pendingCount into seenCount records every pending request as seen, so 4
            // pending gives 4 seen. This assumes a join requests controller exists whenever the
            // badge does.
            requests.seenCount = requests.pendingCount;
        }

    }
}
