/*
 * Handles the server's reply to a phone contact lookup. When the reply's contact key matches an
 * entry in the earlier lookup map and the autologin experiment is on, the matched contact goes to
 * the signup fragment for one-tap handling. Any other reply, and any failed call, falls back to
 * plain phone entry.
 */
package com.dalnera.nux.signup;

import android.text.TextUtils;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.nux.api.PhoneLookupResponse;
import com.dalnera.nux.suggestions.model.ContactInfo;
import com.dalnera.nux.suggestions.ui.ContactPointType;

import java.util.Map;

final class PhoneLookupCallback extends ApiCallback {
    final Map lookupMap;
    final String contactPoint;
    final SignupFragment controller;

    PhoneLookupCallback(SignupFragment signupFragment, Map lookupMap, String contactPoint) {
        this.controller = signupFragment;
        this.lookupMap = lookupMap;
        this.contactPoint = contactPoint;
    }

    @Override
    public final void onFail(ApiError apiError) {
        SignupFragment.showPhoneFallback(this.controller);
    }

    @Override
    public final void onSuccess(Object result) {
        PhoneLookupResponse response = (PhoneLookupResponse) result;
        // An empty key, a key missing from the map, or the experiment turned off all lead to the
        // fallback branch.
        if (!TextUtils.isEmpty(response.contactKey) && this.lookupMap.get(response.contactKey) != null && AccessExperiments.autologinEnabled.get().booleanValue()) {
            // The map value is cast to ContactInfo, so entries stored under these keys must have
            // that type.
            this.controller.handleContactLookup((ContactInfo) this.lookupMap.get(response.contactKey), this.contactPoint, ContactPointType.Phone);
        } else {
            SignupFragment.showPhoneFallback(this.controller);
        }
        // The parent's success handling runs after either branch.
        super.onSuccess(response);
    }
}
