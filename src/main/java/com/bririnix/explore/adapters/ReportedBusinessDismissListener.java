/*
 * Dismiss handler for the reported-business row; it turns off the hidden-recommendation state
 * through the fragment's handler.
 */
package com.bririnix.explore.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.explore.feed.BusinessProfileFragment;

final class ReportedBusinessDismissListener implements View.OnClickListener {
    final BusinessProfileFragment controller;

    ReportedBusinessDismissListener(BusinessProfileFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(a.b, 1, -1292318310);
        // Calls setHideRecommended(false) on the fragment's handler field, between the two paired
        // Logger trace calls.
        controller.handler.setHideRecommended(false);
        Logger.a(a.b, 2, -554794624, traceId);
    }
}
