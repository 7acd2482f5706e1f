/*
 * Dismisses the profile banner on click. It turns off the fragment's loading state, detaches the
 * banner from the root view and hides it. It then records the profile user as not reported in the
 * session's report manager.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.util.report.ReportManager;

final class ProfileDismissClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileDismissClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View v) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1131351826);
        this.fragment.setLoading(false);
        // The banner is both removed from the root and set to GONE. The fragment still keeps its
        // bannerView reference afterwards.
        this.fragment.rootView.removeView(this.fragment.bannerView);
        this.fragment.bannerView.setVisibility(View.GONE);
        // Passing false clears the reported mark for this user in the current session.
        ReportManager.forSession(this.fragment.session).setReported(this.fragment.user, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 493709644, traceToken);
    }
}
