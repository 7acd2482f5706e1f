/*
 * Handles the response to a save request that was sent after CollectionApi.saveMediaWithRequest.
 * It holds the pending save, session and target. On success it drops the pending entry from the
 * SaveStore, and on failure it may restore the target's persisted save state.
 */
package com.bririnix.save.collection;

import com.bririnix.save.target.SaveRequestHelper;
import com.bririnix.save.target.SaveTarget;
import com.bririnix.store.PendingSave;
import com.bririnix.store.SaveStore;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;

final class SaveMediaCallback extends ApiCallback {
    /**
     * May be null, and both callbacks check for that case.
     */
    final PendingSave pendingSave;
    final UserSession userSession;
    final SaveTarget saveTarget;

    SaveMediaCallback(PendingSave pendingSave, UserSession userSession, SaveTarget saveTarget) {
        this.pendingSave = pendingSave;
        this.userSession = userSession;
        this.saveTarget = saveTarget;
    }

    // Without a pending save the state is reverted; with one, it is reverted and dropped only when the server answered.
    @Override
    public final void onFail(ApiError apiError) {
        if (this.pendingSave == null) {
            SaveRequestHelper.restoreSaveState(this.saveTarget, SaveStore.get(this.userSession).getPersistedSaveState(this.saveTarget));
        } else if (apiError.response != null) {
            SaveRequestHelper.restoreSaveState(this.saveTarget, SaveStore.get(this.userSession).getPersistedSaveState(this.saveTarget));
            SaveStore.get(this.userSession).removePendingSave(this.pendingSave);
        }
    }

    @Override
    public final void onSuccess(Object response) {
        // On success only the pending entry is dropped. The save state set before sending is kept
        // as it is.
        if (this.pendingSave != null) {
            SaveStore.get(this.userSession).removePendingSave(this.pendingSave);
        }
    }
}
