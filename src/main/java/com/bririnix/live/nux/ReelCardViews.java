/*
 * Groups a row's root view with a fixed number of card slots; getView returns a card's layout and
 * throws if that slot is still null.
 */
package com.bririnix.live.nux;

import android.view.View;

import com.bririnix.reels.model.ViewProvider;

public final class ReelCardViews implements ViewProvider {
    public final LiveCardViews[] cards;
    public final View root;

    public ReelCardViews(View root, int cardCount) {
        this.root = root;
        this.cards = new LiveCardViews[cardCount];
    }

    @Override
    public final View getView(int i) {
        return this.cards[i].layout;
    }
}
