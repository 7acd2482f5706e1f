/*
 * Opens the help page for hidden posts when the learn-more link is tapped.
 */
package com.bririnix.explore.adapters;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.launcher.UriLauncher;

final class LearnMoreClickListener implements View.OnClickListener {
    final Context context;

    LearnMoreClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The URL open sits between two Logger calls, and the second call receives the id returned
        // by the first.
        int traceId = Logger.a(a.b, 1, 885724774);
        UriLauncher.openUrl(context, "https://help.example/861508690592298");
        Logger.a(a.b, 2, 1424484270, traceId);
    }
}
