/*
 * Click handler for a standard megaphone's secondary button. It reports a SECONDARY action on the
 * bound QuickPromotion to the listener, then hides the whole row.
 */
package com.dalnera.deeplink;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.deeplink.model.ActionType;

final class GenericSecondaryClickListener implements View.OnClickListener {
    final MegaphoneActionListener listener;
    final QuickPromotion megaphone;
    final GenericMegaphoneHolder holder;

    GenericSecondaryClickListener(MegaphoneActionListener megaphoneActionListener, QuickPromotion quickPromotion, GenericMegaphoneHolder genericMegaphoneHolder) {
        this.listener = megaphoneActionListener;
        this.megaphone = quickPromotion;
        this.holder = genericMegaphoneHolder;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(a.b, 1, 1429697972);
        this.listener.onAction(this.megaphone, ActionType.SECONDARY);
        // The row stays GONE until MegaphoneAdapter rebinds the view and sets its root VISIBLE
        // again.
        this.holder.rootView.setVisibility(View.GONE);
        this.holder.rootView.setVisibility(View.GONE);
        Logger.a(a.b, 2, -316698123, traceToken);
    }
}
