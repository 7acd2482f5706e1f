/*
 * Helpers for starting the business-account flow. Two methods build the business fragment and post
 * its display onto a handler. A third logs an account-selection event and schedules a lookup
 * request built from a phone id or Facebook access token. The show methods only build the fragment
 * right away; the transaction runs later, when the handler executes the posted runnable. Lookup
 * results arrive only through the supplied callback.
 */
package com.dalnera.business.insights;

import com.dalnera.business.analytics.loggers.BusinessLogger;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.bririnix.login.api.RegistrationFlowExtras;
import com.dalnera.business.fragment.BusinessFragment;
import com.dalnera.business.navigation.factory.BusinessFragmentFactory;
import com.dalnera.common.analytics.phoneid.PhoneIdStore;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.model.business.BusinessInfo;
import com.dalnera.nux.api.NuxRequestFactory;

public final class BusinessFlowHelper {

  public static void showBusinessFragment(
      FragmentManager activity, Handler handler, String entryPoint, BusinessInfo businessInfo,
      RegistrationFlowExtras registrationFlowExtras) {
    BusinessFragmentFactory.getInstance();
    // Arguments start from the registration extras bundle, so the entry point and business info
    // are added on top of its keys; a same-named key in the extras is overwritten.
    Bundle args = registrationFlowExtras.toBundle();
    args.putString("entry_point", entryPoint);
    args.putParcelable(BusinessFragment.BUSINESS_INFO_ARG, businessInfo);
    Fragment fragment = new BusinessFragment();
    fragment.setArguments(args);
    // Posting defers the fragment transaction to the handler's turn instead of running it inside
    // the caller's current work.
    HandlerDetour.post(handler, new ShowFragmentNowRunnable(activity, fragment), 966598513);
  }

  public static void scheduleFacebookLookup(
      TaskScheduler taskScheduler, Fragment fragment, String entryPoint,
   String facebookAccessToken, String phoneId, ApiCallback apiCallback) {
    // Logged before the input check, so the event is recorded even when no request is sent.
    BusinessLogger.logEvent(
        "facebook_account_selection", entryPoint, (String) null);
    // With neither a phone id nor an access token there is nothing to look up, so no request is
    // made and the callback is never invoked.
    if (TextUtils.isEmpty(phoneId) && TextUtils.isEmpty(facebookAccessToken)) {
      return;
    }
    // The request carries both the caller's phone id and the one held in PhoneIdStore. It also
    // carries a device id and GUID read from the fragment's context, so the fragment must be
    // attached.
    ApiRequest apiRequest =
        NuxRequestFactory.createLookupRequest(
            phoneId,
                facebookAccessToken,
                DeviceIdProvider.getDeviceId(fragment.getContext()),
                DeviceIdProvider.getGuid(fragment.getContext()),
                PhoneIdStore.getInstance().getPhoneId());
    // The callback is set before scheduling so that responses reach it.
    apiRequest.callback = apiCallback;
    taskScheduler.schedule(apiRequest);
  }

  public static void showBusinessFragmentWithBuilder(
      FragmentManager activity, Handler handler, String entryPoint, BusinessInfo businessInfo,
      RegistrationFlowExtras registrationFlowExtras) {
    // Unlike showBusinessFragment, the factory builds the fragment from the entry point, business
    // info and extras bundle. It is shown through ShowFragmentRunnable, which adds it to the back
    // stack.
    Fragment fragment =
        BusinessFragmentFactory.getInstance()
            .createFragment(entryPoint, businessInfo, registrationFlowExtras.toBundle());
    HandlerDetour.post(handler, new ShowFragmentRunnable(activity, fragment), -697779163);
  }
}
