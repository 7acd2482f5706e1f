/*
 * Loads the places for this screen and keeps them in one list that both the rows and the map read.
 * onCreate reads the session, search session, query and rank token from the arguments, fills the
 * list from the place cache and starts the server request. onCreateView builds the map above the
 * list and binds whatever is loaded so far. A non-empty server reply replaces the list and binds
 * again. The map is only touched while the view exists.
 */
package com.bririnix.nearby.places;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bririnix.maps.launcher.MapLauncher;
import com.bririnix.maps.ui.IgStaticMapView;
import com.bririnix.search.cache.PlaceCacheHolder;
import com.bririnix.search.common.model.PlaceRowState;
import com.bririnix.search.session.SearchSession;
import com.bririnix.search.tabs.SearchTracker;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.model.venue.Place;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.facebook.android.maps.StaticMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * The places near the user, opened from the Places tab's "Places near you" row: a map on the
 * first place with a position (a tap opens it in the maps app) over the list of places. It lists
 * the recent places at once, then the server's places for the tab's query and rank token
 * (fbsearch/places/). A tap on a place opens its location feed in the tab's search session.
 */
public final class NearbyPlacesMapFragment extends BaseFragment implements PlaceActionListener {
    private final StaticMapView.StaticMapOptions mapOptions = new StaticMapView.StaticMapOptions("nearby_places_map");
    /**
     * Starts as the cached places and is replaced whole by a non-empty server reply; each row's
     * position is its index here.
     */
    private final List<Place> places = new ArrayList<>();
    private UserSession userSession;
    private SearchTracker tracker;
    private String rankToken;
    private String queryText;
    private PlaceRowAdapter placeRows;
    private SectionedAdapter adapter;
    /**
     * Null before onCreateView and after onDestroyView; bindPlaces checks it, so a reply arriving
     * without a view only updates the rows.
     */
    private IgStaticMapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Expects the arguments to be set: without them, getArguments() returns null and this line
        // throws.
        this.userSession = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        this.tracker = new SearchTracker(new SearchSession(arguments.getString("initialization_id"), arguments.getString("search_session_id"), this.userSession));
        this.rankToken = arguments.getString("rank_token");
        this.queryText = arguments.getString("query_text");
        this.placeRows = new PlaceRowAdapter(getContext(), this);
        this.adapter = new SectionedAdapter() {
        };
        this.adapter.init(this.placeRows);
        // Filled before the request so the cached places show at once; the view created later
        // binds them.
        this.places.addAll(PlaceCacheHolder.placeCache.getAll());
        // Runs once per fragment creation, so the reply may come before or after the view exists.
        loadPlaces();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        this.mapView = new IgStaticMapView(getContext());
        // Converts 200dp to pixels: density 2.0 gives 400, density 2.625 gives 525 (rounded from
        // 525.0).
        int mapHeight = Math.round(200 * getResources().getDisplayMetrics().density);
        view.addView(this.mapView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mapHeight));
        ListView listView = new ListView(getContext());
        listView.setAdapter(this.adapter);
        // A height of 0 with weight 1 gives the list all the height left under the map.
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Binds here because onCreate filled the list, and a reply may already have arrived,
        // before any view existed.
        bindPlaces();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the map view so that a later reply only refreshes the rows.
        this.mapView = null;
    }

    @Override
    public String getModuleName() {
        return "nearby_places_map";
    }

    private void loadPlaces() {
        ApiRequest<PlaceSearchResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        request.path = "fbsearch/places/";
        // A null query is sent as an empty string, so the parameter is always present.
        request.params.add("query", this.queryText != null ? this.queryText : "");
        if (this.rankToken != null) {
            request.params.add("rank_token", this.rankToken);
        }
        request.responseHandler = new JsonResponseHandler<>(PlaceSearchResponse.class);
        request.callback = new ApiCallback<PlaceSearchResponse>() {
            @Override
            public void onSuccess(PlaceSearchResponse response) {
                // A missing or empty reply keeps the cached places instead of emptying the screen.
                if (response.items != null && !response.items.isEmpty()) {
                    places.clear();
                    places.addAll(response.items);
                    bindPlaces();
                }
            }
        };
        LoaderHelper.schedule(getContext(), getLoaderManager(), request);
    }

    /** Lists the places and centers the map on the first one with a position. */
    private void bindPlaces() {
        // Rebuilds every row from the list, so repeated calls never add duplicate rows.
        this.adapter.clear();
        for (int i = 0; i < this.places.size(); i++) {
            PlaceRowState state = new PlaceRowState();
            state.position = i;
            this.adapter.addModelWithState(this.places.get(i), state, this.placeRows);
        }
        this.adapter.updateListView();
        if (this.mapView == null) {
            return;
        }
        // The first place with both coordinates wins and the return stops the loop; if none has
        // them, the map keeps whatever it showed before.
        for (final Place place : this.places) {
            if (place.location != null && place.location.latitude != null && place.location.longitude != null) {
                this.mapView.setMapOptions(this.mapOptions.a().a(place.location.latitude, place.location.longitude, "red"));
                // Takes the coordinates from the final place captured here, so a tap opens the
                // place the map shows.
                this.mapView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MapLauncher.openMap(view.getContext(), place.location.latitude, place.location.longitude);
                    }
                });
                return;
            }
        }
    }

    @Override
    public void onItemClick(Place place, int position) {
        this.tracker.startLocationSearch(getFragmentManager(), place, this.queryText, this.rankToken, position, true, this);
        // Records the tapped place among the recent places after the location search starts.
        PlaceCacheHolder.INSTANCE.addRecentPlace(place);
    }

    @Override
    public boolean onItemLongClick(Place place) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
