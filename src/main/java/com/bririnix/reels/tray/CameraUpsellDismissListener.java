/*
 * Click handler that only dismisses the camera upsell dialog; it leaves card.action unchanged, so
 * dismiss analytics report the action the card already held.
 */
package com.bririnix.reels.tray;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class CameraUpsellDismissListener implements View.OnClickListener {
    final CameraUpsellCard card;

    CameraUpsellDismissListener(CameraUpsellCard cameraUpsellCard) {
        this.card = cameraUpsellCard;
    }

    @Override
    public final void onClick(View view) {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1221634099);
        this.card.dialog.dismiss();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -817478995, i);
    }
}
