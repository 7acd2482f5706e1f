/*
 * Footer-button click handler that turns the item's 1-based footer type into a case number through
 * FooterTypeSwitchMap and calls the matching SeeAllListener method; types with no entry in the map
 * read as 0 and do nothing.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class SeeAllClickListener implements View.OnClickListener {

    final SeeAllItem item;
    final SeeAllListener listener;

    SeeAllClickListener(SeeAllItem item, SeeAllListener listener) {
        this.item = item;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        int traceCursor = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 400489440);
        // type must lie between 1 and the number of FooterType values, or this lookup throws
        // ArrayIndexOutOfBoundsException.
        switch (FooterTypeSwitchMap.caseForType[this.item.type - 1]) {
            case 1:
                this.listener.onSeeAllSuggestions();
                break;
            case 2:
                this.listener.onSeeAllChronoLikes();
                break;
            case 3:
                this.listener.onSeeAllChronoFollows();
                break;
            default:
                break;
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1981148487, traceCursor);
    }
}
