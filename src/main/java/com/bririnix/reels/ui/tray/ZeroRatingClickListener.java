/*
 * Continues opening a reel once the zero-rating notice is clicked: it stores the next live or
 * story notice count, then calls the gate's navigator with the reel id and the gate's position, id
 * list, view holder and source module.
 */
package com.bririnix.reels.ui.tray;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class ZeroRatingClickListener implements View.OnClickListener
{
    final ZeroRatingGate owner;
    final boolean isLive;
    final AnalyticsPrefs prefs;
    final int nuxCount;
    final String reelId;
    
    ZeroRatingClickListener(final ZeroRatingGate owner, final boolean isLive, final AnalyticsPrefs prefs, final int nuxCount, final String reelId) {
        this.owner = owner;
        this.isLive = isLive;
        this.prefs = prefs;
        this.nuxCount = nuxCount;
        this.reelId = reelId;
    }
    
    @Override
    public final void onClick(final View view) {
        final int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 522510562);
        if (this.isLive) {
            // Writes the count captured when the notice was launched plus one, e.g. 2 becomes 3,
            // without re-reading the preference.
            this.prefs.setLiveNuxCount(this.nuxCount + 1);
        }
        else {
            this.prefs.setStoryNuxCount(this.nuxCount + 1);
        }
        this.owner.navigator.onActionWithOptions(this.reelId, this.owner.position, this.owner.reelIds, this.owner.viewHolder, this.owner.sourceModule);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -596223301, entryId);
    }
}
