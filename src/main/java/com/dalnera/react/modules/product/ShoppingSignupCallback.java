/*
 * Completes a shopping signup request. Success passes the user's onboarding status label to
 * successPromise after the base class has seen the response. Failures go to the base class and
 * then to failPromise with no arguments.
 */
package com.dalnera.react.modules.product;

import com.facebook.react.bridge.e;
import com.bririnix.profile.api.model.UserResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class ShoppingSignupCallback extends ApiCallback {
    final IgReactShoppingSignupReactModule module;
    final e successPromise;
    final e failPromise;

    ShoppingSignupCallback(IgReactShoppingSignupReactModule module, e successPromise, e failPromise) {
        super();
        this.module = module;
        this.successPromise = successPromise;
        this.failPromise = failPromise;
    }

    @Override
    public final void onFail(ApiError error) {
        super.onFail(error);
        this.failPromise.a();
    }

    @Override
    public final void onSuccess(Object result) {
        UserResponse response = (UserResponse) result;
        super.onSuccess(response);
        String status = null;
        // A missing status yields null rather than a label, so successPromise can receive null.
        if (response.user.shoppingOnboardingStatus != null) {
            status = response.user.shoppingOnboardingStatus.label;
        }
        this.successPromise.a(status);
    }
}
