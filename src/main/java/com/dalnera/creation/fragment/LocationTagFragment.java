/*
 * Shows the latest nearby-venue suggestions as a plain list and, on a tap, writes the chosen venue
 * into every pending media of the creation session, then dispatches a BackEvent. onCreateView
 * fills the venues list from the shared snapshot in NearbyVenuesService, and onItemClick indexes
 * into that same list, so a row position is also a venue index. Cancel and a tap both leave
 * through the same BackEvent.
 */
package com.dalnera.creation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.location.NearbyVenuesService;
import com.dalnera.creation.state.BackEvent;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.model.venue.Venue;

import java.util.ArrayList;
import java.util.List;

/**
 * The LOCATION_TAG screen: the places found near where the media was made (the nearby venue
 * search), one a row. The place tapped becomes the location of the session's media, and the
 * flow goes back to the share screen, which shows it.
 */
public final class LocationTagFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Copy of the suggestions taken when the view is built; the adapter's rows are built from it
     * in the same order.
     */
    final List<Venue> venues = new ArrayList<>();
    public ListView listView;

    @Override
    public String getModuleName() {
        return "location_tag";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing first keeps a re-created view from appending a second copy, and the copy keeps
        // a search that answers later from shifting venues under rows already shown.
        this.venues.clear();
        this.venues.addAll(NearbyVenuesService.nearbyVenues);
        // The ArrayAdapter shows each item's toString, so the names are pulled out here; venue 0
        // becomes row 0.
        List<String> names = new ArrayList<>();
        for (Venue venue : this.venues) {
            names.add(venue.name);
        }
        this.listView = new ListView(getContext());
        this.listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        this.listView.setOnItemClickListener(this);
        // The action bar's button leaves the place as it was.
        TextView actionButton = (TextView) getActivity().findViewById(R.id.next_button_textview);
        actionButton.setText(R.string.cancel);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreationStateStore.dispatch(new BackEvent());
            }
        });
        return this.listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from an adapter over names, which has the same size and order as
        // venues.
        Venue venue = this.venues.get(position);
        // The host activity must be a CreationHost, or this cast throws ClassCastException.
        CreationSession session = ((CreationHost) getContext()).getCreationSession();
        for (String key : session.getPendingMediaKeys()) {
            PendingMedia media = PendingMediaStore.getInstance().get(key);
            // Keys whose media is no longer in the store are skipped.
            if (media != null) {
                media.location = venue;
            }
        }
        // Dispatched only after every media has the venue, so the share screen shown next reads
        // it.
        CreationStateStore.dispatch(new BackEvent());
    }
}
