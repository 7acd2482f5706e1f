/*
 * On click, calls reset on the owning OverlayController, with a Logger call before and after it;
 * the second call is given the value the first returned.
 */
package com.bririnix.canvas;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class ResetClickListener implements View.OnClickListener {

    final OverlayController owner;

    ResetClickListener(OverlayController overlayController) {
        this.owner = overlayController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int a2 = Logger.a(a.b, 1, -379304633);
        this.owner.reset();
        Logger.a(a.b, 2, 2069297834, a2);
    }
}
