/*
 * Click handler for a condensed megaphone's secondary button. It reports a SECONDARY action on the
 * bound QuickPromotion to the adapter's listener, then hides the row.
 */
package com.dalnera.deeplink;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.deeplink.model.ActionType;

final class CondensedSecondaryClickListener implements View.OnClickListener {
    final MegaphoneActionListener listener;
    final QuickPromotion megaphone;
    final CondensedMegaphoneHolder holder;

    CondensedSecondaryClickListener(MegaphoneActionListener megaphoneActionListener, QuickPromotion quickPromotion, CondensedMegaphoneHolder condensedMegaphoneHolder) {
        this.listener = megaphoneActionListener;
        this.megaphone = quickPromotion;
        this.holder = condensedMegaphoneHolder;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(a.b, 1, 237911513);
        this.listener.onAction(this.megaphone, ActionType.SECONDARY);
        // The row's root stays GONE until MegaphoneAdapter binds the view again and sets it
        // VISIBLE.
        this.holder.rootView.setVisibility(View.GONE);
        Logger.a(a.b, 2, 1705472989, traceToken);
    }
}
