/*
 * On click, makes the owning OverlayController visible, with a Logger call before and after; the
 * second call receives the first call's return value.
 */
package com.bririnix.canvas;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class ShowClickListener implements View.OnClickListener {

    final OverlayController owner;

    ShowClickListener(OverlayController overlayController) {
        this.owner = overlayController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int a2 = Logger.a(a.b, 1, 1354387449);
        this.owner.setVisible(true);
        Logger.a(a.b, 2, 411087028, a2);
    }
}
