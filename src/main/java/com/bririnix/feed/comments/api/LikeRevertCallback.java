/*
 * On a failed request, clears the feed item's busy flag with setBusy(false) and shows the network
 * error toast; success keeps the base ApiCallback behavior.
 */
package com.bririnix.feed.comments.api;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.Toasts;

public final class LikeRevertCallback extends ApiCallback<ActivityFeedResponse> {
    final FeedItem item;
    final Context context;

    public LikeRevertCallback(FeedItem feedItem, Context context) {
        this.item = feedItem;
        this.context = context;
    }

    @Override
    public final void onFail(ApiError<ActivityFeedResponse> apiError) {
        // The base handler runs first, then the item and toast updates.
        super.onFail(apiError);
        this.item.setBusy(false);
        Context context = this.context;
        Toasts.showCenteredToast(context, context.getResources().getString(R.string.network_error));
    }
}
