/*
 * Forwards taps on the follow-Instagram container to the followInstagram view in
 * XAuthBaseActivity's layout, so the whole row acts as that one button; the two Logger calls
 * bracket the click for tracing.
 */
package com.dalnera.share.install;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;

final class FollowInstagramListener implements View.OnClickListener {
    final XAuthBaseActivity activity;

    FollowInstagramListener(XAuthBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -493501727);
        this.activity.findViewById(R.id.followInstagram).performClick();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1032600570, traceToken);
    }
}
