/*
 * Click handler for a standard megaphone's primary button. It reports a PRIMARY action on the
 * bound QuickPromotion to the listener, then hides the row.
 */
package com.dalnera.deeplink;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.deeplink.model.ActionType;

final class GenericPrimaryClickListener implements View.OnClickListener {
    final MegaphoneActionListener listener;
    final QuickPromotion megaphone;
    final GenericMegaphoneHolder holder;

    GenericPrimaryClickListener(MegaphoneActionListener megaphoneActionListener, QuickPromotion quickPromotion, GenericMegaphoneHolder genericMegaphoneHolder) {
        this.listener = megaphoneActionListener;
        this.megaphone = quickPromotion;
        this.holder = genericMegaphoneHolder;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(a.b, 1, 986723533);
        this.listener.onAction(this.megaphone, ActionType.PRIMARY);
        // The row stays GONE until MegaphoneAdapter rebinds the view and sets its root VISIBLE.
        this.holder.rootView.setVisibility(View.GONE);
        Logger.a(a.b, 2, 1704494954, traceToken);
    }
}
