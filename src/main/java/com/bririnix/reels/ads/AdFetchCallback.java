/*
 * Receives the result of the request that ReelAdsInjector.fetchAds schedules. On success it
 * inserts the returned ads and sets the threshold for the next page, and onFinish puts the
 * injector back to idle so onPageSettled can fetch again.
 */
package com.bririnix.reels.ads;

import com.bririnix.reels.api.InjectedReelsResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.experiments.AccessExperiments;

final class AdFetchCallback extends ApiCallback
{
    final ReelAdsInjector injector;

    AdFetchCallback(final ReelAdsInjector injector) {
        super();
        this.injector = injector;
    }

    @Override
    public final void onFinish() {
        this.injector.state = AdFetchState.STATE_IDLE;
    }

    @Override
    public final void onSuccess(final Object o) {
        final InjectedReelsResponse response = (InjectedReelsResponse) o;
        ReelAdsInjector.insertAds(this.injector, response);
        if (AccessExperiments.reelAdsPaginationEnabled.getValue()) {
            if (response.nextRequestIndex != null) {
                this.injector.lastRequestIndex = response.nextRequestIndex;
                return;
            }
        }
        // No page index can reach Integer.MAX_VALUE, so onPageSettled stops fetching when
        // pagination is off or the server sends no next index.
        this.injector.lastRequestIndex = Integer.MAX_VALUE;
    }
}
