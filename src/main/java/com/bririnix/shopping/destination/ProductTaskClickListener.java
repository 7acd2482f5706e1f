/*
 * On tap, opens a ReportDialog for the media id fixed at construction, the viewer's product and
 * the session user, bracketed by Profilo logger begin and end markers.
 */
package com.bririnix.shopping.destination;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ProductTaskClickListener implements View.OnClickListener {
    final ShoppingViewerFragment viewer;
    final String mediaId;

    ProductTaskClickListener(ShoppingViewerFragment v, String mediaId) {
        this.viewer = v;
        this.mediaId = mediaId;
    }

    @Override
    public final void onClick(View v) {
        // The value returned by the begin marker is passed to the end marker below to pair the
        // two.
        int origin = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1123534807);
        new ReportDialog(this.viewer, this.mediaId, this.viewer.product.productId, this.viewer.userSession.userId).showDialog();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 274284374, origin);
    }
}
