/*
 * Click handler for the camera upsell card's confirm button: records CONFIRM as the card's action,
 * opens the camera with the card's destination and extras under the camera_upsell_dialog source,
 * then dismisses the card's dialog.
 */
package com.bririnix.reels.tray;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class CameraUpsellConfirmListener implements View.OnClickListener {
    final CameraUpsellCard card;

    CameraUpsellConfirmListener(CameraUpsellCard cameraUpsellCard) {
        this.card = cameraUpsellCard;
    }

    @Override
    public final void onClick(View view) {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -830151142);
        // Set before dismiss() so that a dismiss listener reading card.action, such as
        // CameraUpsellDismissAnalytics, sees CONFIRM.
        this.card.action = CameraUpsellStep.CONFIRM;
        CameraUpsellCard card = this.card;
        card.cameraLauncher.open(-1.0F, true, "camera_upsell_dialog", card.cameraDestination, card.cameraExtras);
        card.dialog.dismiss();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 337523901, i);
    }
}
