package com.dalnera.deeplink.handlers;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.bririnix.android.R;
import com.dalnera.common.errorreporting.ErrorReporter;
import com.dalnera.consent.ConsentConstants;
import com.dalnera.consent.GdprConsentFragment;

public final class GdprConsentHandler
implements UriHandler {
    private final Fragment fragment;

    public GdprConsentHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handle(Uri uri) {
        if (this.fragment.getFragmentManager() != null) {
            Bundle bundle = new Bundle();
            bundle.putString(ConsentConstants.entryPoint, this.fragment.toString());
            ao transaction = this.fragment.getFragmentManager().beginTransaction();
            Fragment fragment = new GdprConsentFragment();
            fragment.setArguments(bundle);
            transaction.b(R.id.layout_container_main, fragment);
            transaction.a(this.fragment.toString());
            transaction.a();
        } else {
            ErrorReporter.getInstance().report("Quick Promotion", "Fragment Manager not found for GDPR Consent Flow", false, 1000);
        }
    }
}
