/*
 * Opens the phone dialer by launching a DIAL intent as an external activity, with phoneNumber
 * parsed as the intent's data URI.
 */
package com.dalnera.react.modules.product;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.dalnera.common.core.intent.launch.IntentLauncher;

final class LeadAdsDialTask implements Runnable {
    final IgReactLeadAdsModule module;
    final String phoneNumber;
    final FragmentActivity activity;

    LeadAdsDialTask(IgReactLeadAdsModule module, String phoneNumber, FragmentActivity activity) {
        this.module = module;
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent("android.intent.action.DIAL");
        // The string is parsed as given with no scheme added, so any tel: scheme has to be part of
        // phoneNumber already.
        intent.setData(Uri.parse(this.phoneNumber));
        IntentLauncher.startExternalActivity(intent, this.activity);
    }
}
