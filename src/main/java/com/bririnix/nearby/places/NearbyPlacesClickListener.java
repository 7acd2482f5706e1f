/*
 * Opens the nearby places map when its view is clicked, and logs an analytics event first. The
 * handler copies the owning fragment's search session ids, the controller's rank token and the
 * current query text into a Bundle. It then pushes a new NearbyPlacesMapFragment with those
 * arguments onto the back stack of the owner's parent fragment.
 */
package com.bririnix.nearby.places;

import android.os.Bundle;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.search.state.SearchSessionManager;
import com.bririnix.search.session.SearchSession;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

final class NearbyPlacesClickListener implements View.OnClickListener {
    final NearbyPlacesFragment owner;

    NearbyPlacesClickListener(NearbyPlacesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The value returned by the profiling entry call is passed back to the matching exit call
        // at the end, which pairs the two.
        int onClickEntryTimestamp = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1024422034);
        // The owner is read once into a local so that the event and every argument come from the
        // same fragment.
        NearbyPlacesFragment owner = this.owner;
        AnalyticsEvent event = AnalyticsEvent.create("nearby_places_clicked", owner);
        AnalyticsLogger.getInstance().log(event);
        Bundle arguments = new Bundle();
        SearchSession searchSession = owner.searchSession;
        arguments.putString("initialization_id", searchSession.viewInitializationId);
        arguments.putString("search_session_id", searchSession.sessionId);
        arguments.putString("AuthHelper.USER_ID", searchSession.userSession.userId);
        // The rank token is "" until PlaceSearchController.setResults stores one, so an early
        // click sends an empty token.
        arguments.putString("rank_token", owner.controller.rankToken);
        arguments.putString("query_text", owner.queryText);
        // Built on the parent fragment's manager, so the map replaces the whole host rather than a
        // child view.
        BackStackRequest backStackRequest = new BackStackRequest(owner.getParentFragment().getFragmentManager());
        SearchSessionManager.instance.getState();
        backStackRequest.fragment = new NearbyPlacesMapFragment();
        backStackRequest.arguments = arguments;
        // Committed only after both the fragment and its arguments are set on the request.
        backStackRequest.commit(BackStackTransition.DEFAULT);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 360847688, onClickEntryTimestamp);
    }
}
