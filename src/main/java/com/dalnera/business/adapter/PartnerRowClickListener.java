/*
 * Reports a tap anywhere on a partner row's container to RowSelectionListener, with the
 * PartnerItem captured at construction.
 */
package com.dalnera.business.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.business.model.PartnerItem;

final class PartnerRowClickListener implements View.OnClickListener
{
    final RowSelectionListener callback;
    final PartnerItem item;
    
    PartnerRowClickListener(final RowSelectionListener callback, final PartnerItem item) {
        this.callback = callback;
        this.item = item;
    }
    
    @Override
    public final void onClick(final View view) {
        // The id from this opening Logger.a call is handed to the closing call after onRowSelected
        // returns.
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1423179245);
        this.callback.onRowSelected(this.item);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 725429979, traceId);
    }
}
