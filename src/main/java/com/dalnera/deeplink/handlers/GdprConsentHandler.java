/*
 * Shows the consent screen by replacing the main layout container with a new GdprConsentFragment,
 * using the host fragment's FragmentManager. The transaction is added to the back stack, so Back
 * returns to the previous screen. If there is no FragmentManager, it reports an error instead.
 */
package com.dalnera.deeplink.handlers;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.bririnix.android.R;
import com.dalnera.common.errorreporting.ErrorLogger;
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
            // The host fragment's toString() serves both as the consent entry point and, further
            // down, as the name of the back stack entry.
            bundle.putString(ConsentConstants.ENTRY_POINT, this.fragment.toString());
            FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
            Fragment fragment = new GdprConsentFragment();
            fragment.setArguments(bundle);
            transaction.replace(R.id.layout_container_main, fragment);
            transaction.addToBackStack(this.fragment.toString());
            transaction.commit();
        } else {
            ErrorLogger.getInstance().report("Quick Promotion", "Fragment Manager not found for GDPR Consent Flow", false, 1000);
        }
    }
}
