/*
 * Robolectric tests drive three row adapters through getView and read the returned rows by view
 * id. The partner test passes its first row back in as the convertView for a second item. This
 * shows that binding resets the radio's checked state. It also shows that both the row container
 * and the radio report the item bound last. The info test recycles a row in the same way, after
 * forcing its icon visible.
 */
package com.dalnera.business.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.business.model.InfoItem;
import com.dalnera.business.model.PartnerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The business screens' rows: a partner row shows its choice and selects on a tap of the row or
 * its radio, an info row never shows an icon, and the empty insights grid says so.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessAdaptersTest {
    /**
     * Robolectric's application lets layouts inflate and resources resolve without a device.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);

    /**
     * Casts the found view, so an id that is not a TextView fails with ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void partnerRowShowsAndSelectsItsPartner() {
        final List<String> picked = new ArrayList<>();
        PartnerAdapter adapter = new PartnerAdapter(context, item -> picked.add(item.title));
        // The last argument is the row's checked state; TRUE must show as a checked radio.
        View row = adapter.getView(0, null, parent, new PartnerItem("Booker", "Appointments"), Boolean.TRUE);
        assertEquals("Booker", text(row, R.id.row_ix_partner_title));
        assertEquals("Appointments", text(row, R.id.row_ix_partner_subtitle));
        RadioButton radio = row.findViewById(R.id.row_ix_partner_radio);
        assertTrue(radio.isChecked());

        // Passing row as the convertView reuses the same radio, so FALSE here must uncheck it.
        adapter.getView(1, row, parent, new PartnerItem("Tables", "Reservations"), Boolean.FALSE);
        assertFalse(radio.isChecked());
        // Both taps report "Tables", the item bound by the second getView, so the listener uses
        // the current binding rather than the first one.
        row.findViewById(R.id.row_ix_partner_container).performClick();
        radio.performClick();
        assertEquals(List.of("Tables", "Tables"), picked);
    }

    @Test
    public void infoRowHidesItsIconAndEmptyGridSaysSo() {
        InfoRowAdapter info = new InfoRowAdapter();
        View row = info.getView(0, null, parent, new InfoItem("Email", "a@b.c"), null);
        // Forcing the icon visible first means the GONE check below passes only if the bind itself
        // hides it.
        row.findViewById(R.id.row_business_info_icon).setVisibility(View.VISIBLE);
        info.getView(1, row, parent, new InfoItem("Phone", "555"), null);
        assertEquals(View.GONE, row.findViewById(R.id.row_business_info_icon).getVisibility());
        assertEquals("Phone", text(row, R.id.row_business_info_title));

        // A null item and null state still yield a row carrying the empty-grid string.
        View empty = new NullStateAdapter(context).getView(0, null, parent, null, null);
        assertEquals(context.getString(R.string.insights_grid_view_null_state_text), text(empty, R.id.image_text));
    }
}
