/*
 * Copies the first fully visible item position into a row's CarouselScrollState on every scroll,
 * so ReelCarouselAdapter can restore it when the row is shown again.
 */
package com.bririnix.explore.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class ReelCarouselScrollListener extends RecyclerView.OnScrollListener {
    final CarouselScrollState state;

    ReelCarouselScrollListener(CarouselScrollState carouselScrollState) {
        this.state = carouselScrollState;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast needs the LinearLayoutManager that ReelCarouselAdapter installs. When no item
        // is fully visible the call returns -1, and that value is stored unchanged.
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        state.lastVisiblePosition = position;
    }
}
