/*
 * Ties the badge tooltip to the nux controller's state: showing the tooltip counts an impression
 * and stamps the time, and dismissing it notifies the player if there is one and clears the stored
 * dialog.
 */
package com.bririnix.audience;

import com.bririnix.ui.widget.tooltip.TooltipCallbacks;
import com.bririnix.tooltip.holder.TextHolder;

final class FavoritesNuxCallback extends TooltipCallbacks<TextHolder> {
    final FavoritesNuxController owner;

    FavoritesNuxCallback(FavoritesNuxController owner) {
        this.owner = owner;
    }

    @Override
    public final void onShown() {
        FavoritesBadgeNux.recordBadgeImpression(this.owner.state.userSession);
    }

    @Override
    public final void onDismissed() {
        if (this.owner.state.player != null) {
            this.owner.state.player.onNuxDismissed();
        }
        this.owner.state.dialog = null;
    }


}
