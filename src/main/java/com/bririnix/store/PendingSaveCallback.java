/*
 * Failure hook for a save request: if the failure carries no response, the save goes back into the
 * store.
 */
package com.bririnix.store;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class PendingSaveCallback extends ApiCallback<ActivityFeedResponse> {
    final PendingSaveStore store;
    final PendingSave pendingSave;

    PendingSaveCallback(PendingSaveStore store, PendingSave pendingSave) {
        this.store = store;
        this.pendingSave = pendingSave;
    }

    @Override
    public final void onFail(ApiError<ActivityFeedResponse> result) {
        boolean logicallyFailed;
        if (result.response != null) {
            logicallyFailed = true;
        } else {
            logicallyFailed = false;
        }
        if (!logicallyFailed) {
            // The entry is keyed by savedId, so it replaces any entry with that id, and put
            // schedules a change notification.
            this.store.put(this.pendingSave.savedId, this.pendingSave);
        }
    }
}
