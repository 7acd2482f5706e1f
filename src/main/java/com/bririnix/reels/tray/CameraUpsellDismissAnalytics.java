/*
 * Logs a dismiss_card_impression event under the card's module each time the camera upsell dialog
 * is dismissed, carrying the card id, source and action. The fields are read at dismiss time, so
 * the action is whatever a button handler set beforehand.
 */
package com.bririnix.reels.tray;

import android.content.DialogInterface;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

final class CameraUpsellDismissAnalytics implements DialogInterface.OnDismissListener {
    final CameraUpsellCard card;

    CameraUpsellDismissAnalytics(CameraUpsellCard cameraUpsellCard) {
        this.card = cameraUpsellCard;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CameraUpsellCard card = this.card;
        AnalyticsEvent event = AnalyticsEvent.obtain("dismiss_card_impression", CameraUpsellCard.MODULE).put("card_id", card.cardId).put("source", card.source.analyticsName).put("action", card.action.analyticsName);
        AnalyticsLogger.getInstance().log(event);
    }
}
