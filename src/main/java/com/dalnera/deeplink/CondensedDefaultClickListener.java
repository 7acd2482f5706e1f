/*
 * Click handler for a condensed megaphone's dismiss button. It reports the dismissal of the bound
 * QuickPromotion to the adapter's listener, then hides the whole row.
 */
package com.dalnera.deeplink;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class CondensedDefaultClickListener implements View.OnClickListener {
    final MegaphoneActionListener listener;
    final QuickPromotion megaphone;
    final CondensedMegaphoneHolder holder;

    CondensedDefaultClickListener(MegaphoneActionListener megaphoneActionListener, QuickPromotion quickPromotion, CondensedMegaphoneHolder condensedMegaphoneHolder) {
        this.listener = megaphoneActionListener;
        this.megaphone = quickPromotion;
        this.holder = condensedMegaphoneHolder;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(a.b, 1, -1740219065);
        this.listener.onDismiss(this.megaphone);
        // Hiding rootView takes the row off screen at once; MegaphoneAdapter sets it VISIBLE again
        // when the view is rebound.
        this.holder.rootView.setVisibility(View.GONE);
        Logger.a(a.b, 2, -1816653238, traceToken);
    }
}
