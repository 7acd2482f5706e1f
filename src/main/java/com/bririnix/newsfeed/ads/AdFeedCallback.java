/*
 * Load listener that keeps a NewsfeedYouFragment's fetching flag and list in step with a feed
 * load. onStart sets the fetching flag and notifies the adapter, and onFinish clears the flag.
 * onSuccess stores the page in the data store, repopulates and redraws the fragment, and tells the
 * parent NewsfeedFragment. It also asks the parent to refresh this child when the store requests
 * it. The background and failure callbacks do nothing.
 */
package com.bririnix.newsfeed.ads;

import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.newsfeed.model.FeedPageResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiError;

final class AdFeedCallback
    implements FeedLoadListener
{

    AdFeedCallback(NewsfeedYouFragment fragment)
    {
        adController = fragment;
    }

    @Override
    public final void onBackgroundFailure(ApiError failure)
    {
    }

    @Override
    public final void onBackgroundSuccess(ActivityFeedResponse response)
    {
    }

    @Override
    public final void onFailure(ApiError apiError)
    {
    }

    @Override
    public final void onFinish()
    {
        adController.dataStore.fetching = false;
    }

    @Override
    public final void onStart()
    {
        adController.dataStore.fetching = true;
        BaseAdapter adapter = adController.adapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 1717330605);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSuccess(ActivityFeedResponse response)
    {
        // Assumes every response here is a FeedPageResponse.
        FeedPageResponse feedResponse = (FeedPageResponse)response;
        adController.adapter.loading = false;
        // The page is stored before populateAdapter and refreshViews, so both run on the updated
        // data.
        adController.dataStore.applyResponse(feedResponse);
        NewsfeedYouFragment.populateAdapter(adController);
        NewsfeedYouFragment.refreshViews(adController);
        NewsfeedFragment.onChildFeedLoaded((BaseFragment)adController);
        if (adController.dataStore.notifyParent)
        {
            ((NewsfeedFragment)adController.getParentFragment()).refreshChild(adController);
        }
    }

    final NewsfeedYouFragment adController;
}
