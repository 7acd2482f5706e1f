/*
 * Builds megaphone rows from JSON with GenericMegaphoneAdapter and checks each layout that the
 * version field selects. A v2 megaphone adds one styled view per action to button_group, a v3 one
 * binds fixed primary and secondary buttons plus a bottom line, and an unversioned one fills
 * button1 and button2. The shared listener records tapped button texts and dismissed PagingInfo
 * objects into heard, so the assertions read the taps in the order they happened. A final test
 * rebinds one row to check that a second bind undoes what the first one hid.
 */
package com.bririnix.megaphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.bririnix.android.R;
import com.bririnix.megaphone.model.MegaphoneParser;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.ReminderAction;
import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A generic megaphone from the feed's JSON shown as a row: texts, colours, the buttons of its
 * version, and taps reported to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class GenericMegaphoneAdapterTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Only onButtonClicked (the button's text) and onDismissClicked (the PagingInfo itself) add to
     * this list; onSeen and onPrimaryClicked record nothing.
     */
    final List<Object> heard = new ArrayList<>();
    final MegaphoneListener listener = new MegaphoneListener() {
        public void onButtonClicked(PagingInfo model, ReminderAction button) { heard.add(button.text); }
        public void onSeen(PagingInfo info) { }
        public void onPrimaryClicked(PagingInfo info) { }
        public void onDismissClicked(PagingInfo info) { heard.add(info); }
    };

    /**
     * A Jackson parser starts before any token, so nextToken moves it onto the object's opening
     * brace before MegaphoneParser reads it.
     */
    PagingInfo parse(String json) throws Exception {
        JsonParser parser = JsonFactories.factory.createParser(json);
        parser.nextToken();
        return MegaphoneParser.parseFromJson(parser);
    }

    View show(String json) throws Exception {
        // Each call builds a fresh adapter and passes null as convertView, so every row here is
        // newly inflated.
        return new GenericMegaphoneAdapter(context, listener).getView(0, null, new FrameLayout(context), parse(json), null);
    }

    @Test
    public void aV2MegaphoneShowsItsTextsColoursAndOneButtonPerAction() throws Exception {
        // Two v2 buttons: a primary whose border matches its background, and a white secondary
        // with a white border; below, the first is expected to get a GradientDrawable and the
        // second a ColorDrawable.
        View row = show("{\"type\":\"generic\",\"version\":\"v2\",\"title\":\"Hi\",\"message\":\"Msg\","
                + "\"background_color\":\"FFFFFF\",\"title_color\":\"FF0000\",\"dismissible\":true,\"buttons\":["
                + "{\"text\":\"Go\",\"action_type\":\"primary\",\"background_color\":\"3897F0\",\"text_color\":\"FFFFFF\",\"border_color\":\"3897F0\"},"
                + "{\"text\":\"Later\",\"action_type\":\"secondary\",\"background_color\":\"ffffff\",\"text_color\":\"000000\",\"border_color\":\"FFFFFF\"}]}");
        TextView title = row.findViewById(R.id.title);
        assertEquals("Hi", title.getText().toString());
        // title_color "FF0000" carries no alpha byte, yet the text colour must equal opaque
        // Color.RED, so a six-digit value is read as fully opaque.
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals("Msg", ((TextView) row.findViewById(R.id.message)).getText().toString());
        ViewGroup group = row.findViewById(R.id.button_group);
        assertEquals(2, group.getChildCount());
        TextView go = (TextView) group.getChildAt(0);
        TextView later = (TextView) group.getChildAt(1);
        assertEquals("Later", later.getText().toString());
        assertTrue(go.getBackground() instanceof GradientDrawable);
        assertTrue(later.getBackground() instanceof ColorDrawable);
        // Only the first of the two buttons gets a positive right margin, which spaces the buttons
        // apart without adding a gap after the last one.
        assertTrue(((ViewGroup.MarginLayoutParams) go.getLayoutParams()).rightMargin > 0);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) later.getLayoutParams()).rightMargin);
        // The button is tapped before dismiss, so heard holds "Go" at index 0 and the PagingInfo
        // at index 1.
        go.performClick();
        row.findViewById(R.id.dismiss_button).performClick();
        assertEquals("Go", heard.get(0));
        assertTrue(heard.get(1) instanceof PagingInfo);
    }

    @Test
    public void aV3MegaphoneBindsTheButtonsOfItsLayoutAndItsBottomLine() throws Exception {
        // No dismissible field is given, and the dismiss button is expected to be INVISIBLE rather
        // than GONE, so it keeps its space in the layout.
        View row = show("{\"version\":\"v3\",\"title\":\"T\",\"message\":\"M\",\"button_layout\":\"two_button_horizontal\","
                + "\"buttons\":[{\"text\":\"Yes\",\"action_type\":\"primary\"},{\"text\":\"No\",\"action_type\":\"secondary\"}],"
                + "\"bottom_message\":\"small print\"}");
        TextView primary = row.findViewById(R.id.primary_button);
        TextView secondary = row.findViewById(R.id.secondary_button);
        assertEquals("Yes", primary.getText().toString());
        assertEquals("No", secondary.getText().toString());
        // With bottom_message set and no icon in the JSON, the row shows the bottom line but not
        // its icon.
        assertEquals(View.VISIBLE, row.findViewById(R.id.bottom_context).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.bottom_icon).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.dismiss_button).getVisibility());
        secondary.performClick();
        assertEquals("No", heard.get(0));
    }

    @Test
    public void anUnversionedMegaphoneStylesItsFirstTwoButtonsAndHidesAnEmptyGroup() throws Exception {
        // Without a version the row uses button1 and button2; a single action fills button1 with
        // white text and hides button2 instead of leaving it empty.
        View row = show("{\"title\":\"T\",\"buttons\":[{\"text\":\"Only\",\"action_type\":\"primary\"}]}");
        TextView button1 = row.findViewById(R.id.button1);
        assertEquals("Only", button1.getText().toString());
        assertEquals(context.getResources().getColor(R.color.white), button1.getCurrentTextColor());
        assertEquals(View.GONE, row.findViewById(R.id.button2).getVisibility());
        button1.performClick();
        assertEquals("Only", heard.get(0));

        // An empty buttons array hides the whole group, not just its children.
        View empty = show("{\"title\":\"T\",\"buttons\":[]}");
        assertEquals(View.GONE, empty.findViewById(R.id.button_group).getVisibility());
    }

    @Test
    public void aV2MegaphoneWithoutABackgroundColourGivesItsButtonsRoundedBackgrounds() throws Exception {
        // The megaphone has no background_color and the button has no border_color, yet the button
        // still gets a GradientDrawable.
        View row = show("{\"version\":\"v2\",\"title\":\"T\",\"buttons\":["
                + "{\"text\":\"Go\",\"action_type\":\"primary\",\"background_color\":\"3897F0\",\"text_color\":\"FFFFFF\"}]}");
        TextView go = (TextView) ((ViewGroup) row.findViewById(R.id.button_group)).getChildAt(0);
        assertEquals("Go", go.getText().toString());
        assertTrue(go.getBackground() instanceof GradientDrawable);
    }

    @Test
    public void aRecycledUnversionedRowShowsTheIconAndButtonsOfItsNewMegaphone() throws Exception {
        // One adapter binds twice into the same row: first a megaphone with no icon and no
        // buttons, then one with an icon and two buttons, whose bind must make the icon, the group
        // and button2 visible again.
        GenericMegaphoneAdapter adapter = new GenericMegaphoneAdapter(context, listener);
        View row = adapter.getView(0, null, new FrameLayout(context), parse("{\"title\":\"T\",\"buttons\":[]}"), null);
        // The returned view is ignored and the assertions read the first row, so they pass only if
        // the adapter rebinds the convertView it is given.
        adapter.getView(0, row, new FrameLayout(context), parse("{\"title\":\"U\",\"icon_url\":\"http://localhost/i.png\",\"buttons\":["
                + "{\"text\":\"A\",\"action_type\":\"primary\"},{\"text\":\"B\",\"action_type\":\"secondary\"}]}"), null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.megaphone_icon).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.button_group).getVisibility());
        TextView button2 = row.findViewById(R.id.button2);
        assertEquals(View.VISIBLE, button2.getVisibility());
        assertEquals("B", button2.getText().toString());
    }
}
