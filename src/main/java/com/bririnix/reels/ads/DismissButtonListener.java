/*
 * Click handler that dismisses the dialog held in the AdsContext, between two Logger.a calls; the
 * second call is given the value the first one returns.
 */
package com.bririnix.reels.ads;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class DismissButtonListener implements View.OnClickListener
{
    final AdsContext adDialog;
    
    DismissButtonListener(final AdsContext adDialog) {
        this.adDialog = adDialog;
    }
    
    @Override
    public final void onClick(final View view) {
        final int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1681948880);
        // Requires adDialog.dialog to have been assigned, since AdsContext leaves that field null
        // until it is set.
        this.adDialog.dialog.dismiss();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1660987185, traceCookie);
    }
}
