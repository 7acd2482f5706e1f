/*
 * Handles a successful archive bucket load for a calendar fragment. It marks the fragment loaded,
 * hides its loading view, merges the buckets into its reels map and refreshes its reels, then
 * tells its adapter a row was added. The view and adapter are checked for null because the
 * lifecycle util clears them, while the fragment's reel data stays in place.
 */
package com.bririnix.reels.fragment;

import android.view.View;
import com.bririnix.archive.data.ArchiveBucketsResponse;
import com.dalnera.common.api.base.ApiCallback;

final class ArchiveReelCalendarLoadCallback extends ApiCallback
{
    final ArchiveReelCalendarFragment owner;

    ArchiveReelCalendarLoadCallback(ArchiveReelCalendarFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object theData)
    {
        ArchiveBucketsResponse buckets = (ArchiveBucketsResponse) theData;
        owner.loaded = true;
        // 8 is View.GONE. Once the view is destroyed (cleanupReferences), the stories are still
        // kept for the next view.
        if (owner.loadingView != null)
        {
            owner.loadingView.setVisibility(View.GONE);
        }
        // The buckets go into reelsMap for the current pageIndex before refreshReels runs, so the
        // refresh sees the new data.
        ArchiveBucketsResponse.mapBucketsToReels(buckets, owner.pageIndex, owner.reelsMap);
        ArchiveReelCalendarFragment.refreshReels(owner);
        if (owner.adapter != null)
        {
            // Reports the insert at the last index of reelList.items; with 5 items that is
            // position 4.
            owner.adapter.notifyItemInserted(owner.reelList.items.size() - 1);
        }
    }
}
