/*
 * Reports a tap on a partner row's radio button to RowSelectionListener, with the PartnerItem
 * bound at construction. The call sits between two Logger.a calls that share a returned id. Apart
 * from the markers it passes, it behaves the same as PartnerRowClickListener.
 */
package com.dalnera.business.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.business.model.PartnerItem;

final class PartnerRadioClickListener implements View.OnClickListener
{
    final RowSelectionListener callback;
    final PartnerItem item;
    
    PartnerRadioClickListener(final RowSelectionListener callback, final PartnerItem item) {
        this.callback = callback;
        this.item = item;
    }
    
    @Override
    public final void onClick(final View view) {
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1042116112);
        this.callback.onRowSelected(this.item);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1696772863, traceId);
    }
}
