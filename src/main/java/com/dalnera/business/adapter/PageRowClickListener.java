/*
 * Forwards a click on a page row to PageSelectionListener.onPageSelected with the PageItem
 * captured when the listener was built. The call is wrapped between two Logger.a trace calls.
 */
package com.dalnera.business.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.graphql.facebook.PageItem;

final class PageRowClickListener implements View.OnClickListener
{
    final PageSelectionListener callback;
    final PageItem item;
    
    PageRowClickListener(final PageSelectionListener callback, final PageItem item) {
        this.callback = callback;
        this.item = item;
    }
    
    @Override
    public final void onClick(final View view) {
        // The id returned by this opening Logger.a call is passed to the closing call once the
        // callback returns.
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -741820595);
        this.callback.onPageSelected(this.item);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1430987062, traceId);
    }
}
