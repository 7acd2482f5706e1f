/*
 * Static helpers for the additional-phone flow. fetchAdditionalPhone schedules a background lookup
 * only while the session holds no AdditionalPhoneSession. AdditionalPhoneFetchCallback stores one
 * when the response carries both values, and getAdditionalPhone reads it back.
 * openAdditionalContact pushes AdditionalContactFragment with the user id, number and code as its
 * arguments.
 */
package com.dalnera.nux.registration;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.bririnix.token.FacebookTokenStore;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.phoneid.PhoneIdProvider;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.nux.signup.AdditionalContactFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.lookup.UserRequestFactory;

public final class AdditionalPhoneUtil {
    /**
     * Synchronized on the AdditionalPhoneUtil class. Returns null when no lookup has stored a
     * result for this session.
     */
    public static synchronized AdditionalPhoneSession getAdditionalPhone(UserSession userSession) {
        return (AdditionalPhoneSession) userSession.components.get(AdditionalPhoneSession.class);
    }

    public static void fetchAdditionalPhone(Context context, UserSession userSession) {
        // The null check stops repeat requests once a result is stored. Two calls made before the
        // first response arrives both see null, and both schedule a request.
        if (getAdditionalPhone(userSession) == null) {
            ApiRequest request = UserRequestFactory.createLookupRequest(userSession, null,
                    FacebookTokenStore.getInstance().getToken(), PhoneIdProvider.getInstance().getPhoneId(),
                    DeviceIdProvider.getGuid(context), "auto_confirmation");
            // The callback is attached before scheduling, so its start, fail and success hooks are
            // in place before the request can run on the background executor.
            request.callback = new AdditionalPhoneFetchCallback(userSession);
            TaskScheduler.schedule(request, BackgroundExecutors.get());
        }
    }

    public static void openAdditionalContact(FragmentManager fragmentManager, UserSession userSession,
            String phoneNumber, String verificationCode) {
        boolean hasCode = true;
        // An empty or null phone number is rejected at once. An empty code clears hasCode and
        // reaches the IllegalArgumentException at the end, so both values are required.
        if (TextUtils.isEmpty(phoneNumber)) {
            throw new IllegalArgumentException();
        }
        if (TextUtils.isEmpty(verificationCode)) {
            hasCode = false;
        }
        if (hasCode) {
            BackStackRequest backStackRequest = new BackStackRequest(fragmentManager);
            NuxPlugin.getInstance().getFragmentFactory();
            String userId = userSession.userId;
            Fragment additionalContactFragment = new AdditionalContactFragment();
            Bundle bundle = new Bundle();
            // Argument keys under which the user id, number and code reach the new fragment; the
            // user id comes from the given session.
            bundle.putString("AuthHelper.USER_ID", userId);
            bundle.putString("phone_number", phoneNumber);
            bundle.putString("verification_code", verificationCode);
            additionalContactFragment.setArguments(bundle);
            backStackRequest.fragment = additionalContactFragment;
            // Pushes the fragment onto the given manager with the default transition, then returns
            // so the trailing throw is skipped.
            backStackRequest.commit(BackStackTransition.DEFAULT);
            return;
        }
        throw new IllegalArgumentException();
    }
}
