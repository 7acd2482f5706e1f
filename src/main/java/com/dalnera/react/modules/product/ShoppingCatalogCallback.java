/*
 * Completes a request that sets the shopping product catalog. On success it saves catalogId for
 * the session and sets a static flag on the creation share screen when the change came from the
 * creation flow. It also sets the user's shopping status to ONBOARDED if not already onboarded,
 * then passes a map holding catalogId to successPromise. On failure it shows a short unknown-error
 * toast and calls failPromise with no arguments. Both paths call the base class first.
 */
package com.dalnera.react.modules.product;

import android.widget.Toast;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.bridge.e;
import com.bririnix.android.R;
import com.bririnix.shopping.status.OnboardingStatus;
import com.bririnix.shopping.ui.ShoppingPrefs;
import com.bririnix.shopping.ui.ShoppingUtils;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.creation.fragment.CreationShareFragment;
import com.dalnera.service.session.UserSession;

final class ShoppingCatalogCallback extends ApiCallback {
    final IgReactShoppingCatalogSettingsModule module;
    final UserSession session;
    final String catalogId;
    final String source;
    final e successPromise;
    final e failPromise;

    ShoppingCatalogCallback(IgReactShoppingCatalogSettingsModule module, UserSession session, String catalogId, String source, e successPromise, e failPromise) {
        super();
        this.module = module;
        this.session = session;
        this.catalogId = catalogId;
        this.source = source;
        this.successPromise = successPromise;
        this.failPromise = failPromise;
    }

    @Override
    public final void onFail(ApiError error) {
        super.onFail(error);
        Toast.makeText(this.module.mReactApplicationContext, R.string.unknown_error_occured, Toast.LENGTH_SHORT).show();
        this.failPromise.a();
    }

    @Override
    public final void onSuccess(Object result) {
        super.onSuccess((ActivityFeedResponse) result);
        ShoppingPrefs.setProductCatalog(this.session, this.catalogId);
        WritableNativeMap params = new WritableNativeMap();
        params.putString("catalogId", this.catalogId);
        // source may be null; the null check comes first, so equals is never called on null, and
        // any value other than creation_flow leaves the flag unchanged.
        if (this.source != null && this.source.equals("creation_flow")) {
            CreationShareFragment.shoppingCatalogChanged = true;
        }
        // All local state updates happen before successPromise is called.
        if (!ShoppingUtils.isOnboarded(this.session)) {
            this.session.user.shoppingOnboardingStatus = OnboardingStatus.ONBOARDED;
        }
        this.successPromise.a(params);
    }
}
