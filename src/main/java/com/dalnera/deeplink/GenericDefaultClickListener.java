/*
 * Click handler for a standard megaphone's dismiss button. It reports the dismissal of the bound
 * QuickPromotion to the listener, then hides the whole row.
 */
package com.dalnera.deeplink;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class GenericDefaultClickListener implements View.OnClickListener {
    final MegaphoneActionListener listener;
    final QuickPromotion megaphone;
    final GenericMegaphoneHolder holder;

    GenericDefaultClickListener(MegaphoneActionListener megaphoneActionListener, QuickPromotion quickPromotion, GenericMegaphoneHolder genericMegaphoneHolder) {
        this.listener = megaphoneActionListener;
        this.megaphone = quickPromotion;
        this.holder = genericMegaphoneHolder;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(a.b, 1, -761207808);
        this.listener.onDismiss(this.megaphone);
        // The row stays GONE until MegaphoneAdapter rebinds the view and sets its root VISIBLE.
        this.holder.rootView.setVisibility(View.GONE);
        Logger.a(a.b, 2, -1224516526, traceToken);
    }
}
