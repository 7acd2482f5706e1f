/*
 * Handles one page request for poll voter results on behalf of a LifeCycleState owner, feeding
 * rows into its story tray adapter and paging state. onStart shows the loading state. onSuccess
 * replaces the rows on the first load, appends them on later loads and stores the next page URL.
 * onFail marks the end of paging and shows an error toast. onFinish clears the loading flags and
 * shows the empty state when no rows exist.
 */
package com.bririnix.reels.fragment;

import android.widget.BaseAdapter;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.reels.api.PollResultResponse;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.poll.PollVoterRow;
import com.bririnix.reels.poll.PollResult;
import com.bririnix.reels.verticaltray.StoryTrayAdapter;
import com.dalnera.actionbar.ActionBarProvider;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

import java.util.List;

final class ReelsLoadCallback extends ApiCallback {
    final LifeCycleState owner;

    ReelsLoadCallback(LifeCycleState lifeCycleState) {
        this.owner = lifeCycleState;
    }

    public final void onFail(ApiError error) {
        // reachedEnd is set first; the adapter is then redrawn only when a next page URL is still
        // held.
        this.owner.loadMoreListener.reachedEnd = true;
        if (this.owner.loadMoreListener.hasNextUrl()) {
            BaseAdapter adapter = this.owner.storyTrayAdapter;
            Logger.a(com.facebook.profilo.provider.a.a.d, 18, -383893222);
            adapter.notifyDataSetChanged();
        }
        Toast.makeText(this.owner.getActivity(), this.owner.getString(R.string.request_error), Toast.LENGTH_LONG).show();
    }

    public final void onFinish() {
        this.owner.loadMoreListener.loading = false;
        ((ActionBarProvider) this.owner.getActivity()).getActionBarService().setIsLoading(false);
        // An empty viewer list at this point shows the empty state, e.g. after a first page with
        // zero options.
        if (this.owner.storyTrayAdapter.viewers.isEmpty()) {
            LifeCycleState.showEmptyState(this.owner);
        }
    }

    public final void onStart() {
        LifeCycleState.showLoadingState(this.owner);
    }

    public final void onSuccess(Object o) {
        PollResult pollResult = ((PollResultResponse) o).pollResult;
        // The first response sets the reel item as the adapter's data source and clears old rows.
        // firstLoad then flips, so later pages only append.
        if (this.owner.firstLoad) {
            StoryTrayAdapter adapter = this.owner.storyTrayAdapter;
            ReelItem item = this.owner.reelItem;
            List<PollVoterRow> list = pollResult.options;
            adapter.dataSource = item;
            adapter.viewers.clear();
            adapter.viewers.addAll(list);
            StoryTrayAdapter.rebuild(adapter);
            this.owner.firstLoad = false;
        } else {
            StoryTrayAdapter adapter2 = this.owner.storyTrayAdapter;
            List<PollVoterRow> list2 = pollResult.options;
            adapter2.viewers.addAll(list2);
            StoryTrayAdapter.rebuild(adapter2);
        }
        // Each page's URL replaces the previous one in the load-more listener.
        this.owner.loadMoreListener.nextUrl = pollResult.nextUrl;
    }
}
