/*
 * Handles each response when the viewer list is loaded. A successful response always dismisses
 * loading, replaces the adapter's viewers, re-checks the empty state when no search is active, and
 * stores the raw list on the fragment. On finish, it picks an interval from the current viewer
 * count and passes it with the fragment's trace ids to the trace helpers.
 */
package com.bririnix.video.live.ui.streaming;

import android.text.TextUtils;

import com.facebook.tools.dextr.runtime.a.e;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.user.api.recipients.RecipientsResponse;

import java.util.ArrayList;

final class ViewersLoadCallback extends ApiCallback {
    final LiveBroadcastFragment owner;

    ViewersLoadCallback(LiveBroadcastFragment liveBroadcastFragment) {
        this.owner = liveBroadcastFragment;
    }

    @Override // com.dalnera.common.api.base.ApiCallback
    public final void onFinish() {
        InviteListAdapter adapter = LiveBroadcastFragment.getInviteAdapter(this.owner);
        // Defaults to 2000 and switches to the large-broadcast flag value above the threshold.
        // Example: with a threshold of 500, 600 viewers use the flag value, while exactly 500
        // viewers keep 2000.
        int refreshRate = 2000;
        if (new ArrayList<>(adapter.viewers).size() > AccessExperiments.liveLargeBroadcastThreshold.get().intValue()) {
            refreshRate = AccessExperiments.liveLargeBroadcastInviteListRefreshIntervalMs.get().intValue();
        }
        e.a(this.owner.perfTraceId, this.owner.viewersTraceId);
        e.b(this.owner.perfTraceId, this.owner.viewersTraceId, refreshRate, -551254588);
    }

    @Override // com.dalnera.common.api.base.ApiCallback
    public final void onSuccess(Object response) {
        RecipientsResponse recipientsResponse = (RecipientsResponse) response;
        // Called on every success, even when the viewer list is empty, unlike the requests
        // callback.
        LiveBroadcastFragment.dismissLoading(this.owner);
        // setViewers also drops checked users who have left every list.
        LiveBroadcastFragment.getInviteAdapter(this.owner).setViewers(recipientsResponse.users);
        if (TextUtils.isEmpty(this.owner.searchField.getSearchString())) {
            LiveBroadcastFragment.showEmptyIfNeeded(this.owner);
        }
        // The raw response list is kept on the fragment, while the adapter holds its de-duplicated
        // set.
        this.owner.viewerList = recipientsResponse.users;
    }
}
