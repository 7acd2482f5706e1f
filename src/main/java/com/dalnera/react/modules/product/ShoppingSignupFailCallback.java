/*
 * On a failed request, writes the onboarding status captured at construction back onto user and
 * posts a FollowChangedEvent for that user so listeners see the restored value. Success keeps only
 * the base class behavior.
 */
package com.dalnera.react.modules.product;

import com.bririnix.shopping.status.OnboardingStatus;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.user.account.FollowChangedEvent;
import com.dalnera.user.account.User;

final class ShoppingSignupFailCallback extends ApiCallback<ActivityFeedResponse> {
    final IgReactShoppingSignupReactModule module;
    final User user;
    /**
     * The status written back on failure; if it is null, null is restored.
     */
    final OnboardingStatus shoppingStatus;

    ShoppingSignupFailCallback(IgReactShoppingSignupReactModule module, User user, OnboardingStatus shoppingStatus) {
        super();
        this.module = module;
        this.user = user;
        this.shoppingStatus = shoppingStatus;
    }

    @Override
    public final void onFail(ApiError<ActivityFeedResponse> error) {
        super.onFail(error);
        // Restore the previous onboarding status and notify listeners
        this.user.shoppingOnboardingStatus = this.shoppingStatus;
        EventBus.instance.post(new FollowChangedEvent(this.user));
    }
}
