/*
 * Click handler for a CTA link. It parses the CTA's url, opens it through the shared UriLauncher
 * with the stored context, then dismisses that CTA in the fragment.
 */
package com.bririnix.reels.dashboard;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.reels.fragment.ReelDashboardFragment;
import com.bririnix.reels.model.DashboardCta;
import com.bririnix.launcher.UriLauncher;

final class OpenLinkClickListener implements View.OnClickListener {

    final DashboardCta cta;
    final Context context;
    final ReelDashboardFragment fragment;

    OpenLinkClickListener(DashboardCta dashboardCta, Context context, ReelDashboardFragment reelDashboardFragment) {
        this.cta = dashboardCta;
        this.context = context;
        this.fragment = reelDashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        int entryId = Logger.a(a.b, 1, 146925774);
        // Dismissal comes after the launch; if openUri throws, dismissCta is never reached.
        UriLauncher.instance.openUri(Uri.parse(this.cta.url), this.context);
        this.fragment.dismissCta(this.cta.id);
        Logger.a(a.b, 2, -1149850383, entryId);
    }
}
