package com.dalnera.user.recommended.ui;

import android.support.v7.widget.RecyclerView;

/**
 * The similar accounts carousel view (RecommendedUsersHelper.createView): its list and the list's
 * cards, kept in the view's tag.
 */
public final class RecommendedUserViewHolder {
    public final RecyclerView recyclerView;
    final RecommendedUsersHelper.CardsAdapter adapter;

    RecommendedUserViewHolder(RecyclerView recyclerView, RecommendedUsersHelper.CardsAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }
}
