/*
 * Binds places into rows with PlaceRowAdapter, then binds a second place into the first row to
 * check that a null subtitle hides the subtitle that the first bind showed. It then clicks and
 * long-clicks the row container to see what each callback receives. The listener logs clicks as
 * name@position and long presses as "long" plus the name into one list, so a single assertion
 * checks both calls and their order.
 */
package com.bririnix.nearby.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.search.common.model.PlaceRowState;
import com.dalnera.model.venue.Place;
import com.dalnera.model.venue.Venue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A nearby place row shows the venue name and its subtitle (hidden when empty, also on a recycled
 * row), and taps report the place with its position, long presses the place.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceRowAdapterTest {
    /**
     * Sets only the venue name and the subtitle, the two fields these rows display.
     */
    private static Place place(String name, String subtitle) {
        Place place = new Place();
        place.location = new Venue();
        place.location.name = name;
        place.subtitle = subtitle;
        return place;
    }

    @Test
    public void bindsPlacesAndReportsTaps() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<>();
        PlaceRowAdapter adapter = new PlaceRowAdapter(context, new PlaceActionListener() {
            public void onItemClick(Place place, int position) { events.add(place.location.name + "@" + position); }
            public boolean onItemLongClick(Place place) { events.add("long " + place.location.name); return true; }
        });
        PlaceRowState state = new PlaceRowState();
        // The position sent to onItemClick comes from this state (4), not from getView's position
        // argument (0, then 1), which is why the expected event is "Park@4".
        state.position = 4;
        FrameLayout parent = new FrameLayout(context);
        View row = adapter.getView(0, null, parent, place("Cafe", "2 km"), state);
        TextView subtitle = row.findViewById(R.id.row_place_subtitle);
        assertEquals("Cafe", ((TextView) row.findViewById(R.id.row_place_title)).getText().toString());
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("2 km", subtitle.getText().toString());

        // The subtitle reference still points at the view from the first bind, so this checks that
        // rebinding the reused row with a null subtitle turns VISIBLE into GONE.
        adapter.getView(1, row, parent, place("Park", null), state);
        assertEquals(View.GONE, subtitle.getVisibility());
        View container = row.findViewById(R.id.row_places_container);
        // Both taps come after the rebind, so they report Park, the place bound last, not Cafe.
        container.performClick();
        // The listener's onItemLongClick returns true, and the container's long click is expected
        // to come back as handled.
        assertTrue(container.performLongClick());
        assertEquals(List.of("Park@4", "long Park"), events);
    }
}
