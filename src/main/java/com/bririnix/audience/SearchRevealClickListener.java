/*
 * Click handler that reveals the search bar by starting a slide animation on the fragment's
 * SearchController, using the search container's height as one endpoint.
 */
package com.bririnix.audience;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.ui.widget.search.SearchController;
import com.dalnera.ui.widget.search.SearchAnimation;

final class SearchRevealClickListener implements View.OnClickListener {
    final SmallMediaRowHelper fragment;

    SearchRevealClickListener(SmallMediaRowHelper fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceCookie = Logger.a(a.b, 1, -104318901);
        SearchController searchController = this.fragment.searchController;
        // The height is read at click time, and a container that has not been laid out yet reports
        // 0.
        float height = this.fragment.searchContainer.getHeight();
        // true, the container height and 0f are passed unchanged to the controller, which owns the
        // animation.
        searchController.animate(true, SearchAnimation.SLIDE, height, 0.0f);
        Logger.a(a.b, 2, -9591298, traceCookie);
    }
}
