/*
 * Handles each response when the requests-to-join list is loaded. A successful response replaces
 * the adapter's requests, may dismiss the loading state and check the empty state, and stores the
 * raw list on the fragment. On finish, it calls the trace helpers with the fragment's trace ids
 * and the request-to-join refresh interval flag.
 */
package com.bririnix.video.live.ui.streaming;

import android.text.TextUtils;

import com.facebook.tools.dextr.runtime.a.e;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.user.api.recipients.RecipientsResponse;

final class RequestsLoadCallback extends ApiCallback {
    final LiveBroadcastFragment owner;

    RequestsLoadCallback(LiveBroadcastFragment liveBroadcastFragment) {
        this.owner = liveBroadcastFragment;
    }

    @Override // com.dalnera.common.api.base.ApiCallback
    public final void onFinish() {
        e.a(this.owner.perfTraceId, this.owner.requestsTraceId);
        // The interval comes from the request-to-join refresh flag, not from the viewer-count rule
        // used by ViewersLoadCallback.
        e.b(this.owner.perfTraceId, this.owner.requestsTraceId, AccessExperiments.liveRequestToJoinInviteSheetRefreshIntervalMs.get().intValue(), -26484298);
    }

    @Override // com.dalnera.common.api.base.ApiCallback
    public final void onSuccess(Object response) {
        RecipientsResponse recipientsResponse = (RecipientsResponse) response;
        // Loading is dismissed only when at least one request arrives, whereas the viewers
        // callback dismisses it on every success.
        if (!recipientsResponse.users.isEmpty()) {
            LiveBroadcastFragment.dismissLoading(this.owner);
        }
        LiveBroadcastFragment.getInviteAdapter(this.owner).setRequests(recipientsResponse.users);
        // The empty state is re-checked only when no search is active, so search results do not
        // change it.
        if (TextUtils.isEmpty(this.owner.searchField.getSearchString())) {
            LiveBroadcastFragment.showEmptyIfNeeded(this.owner);
        }
        // The raw response list is also kept on the fragment, next to the adapter's de-duplicated
        // set.
        this.owner.requestList = recipientsResponse.users;
    }
}
