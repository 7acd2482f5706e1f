/*
 * Builds a ColorSelectorPreference the way an inflated settings screen would, then checks its
 * row's widget frame, which holds a checkbox and a colour swatch. Ticking the box stores a boolean
 * under the key with "_check" in place of "_picker", and enabled state follows it. A fresh
 * preference of the same key reads that state back, so it lives in the preferences file, not in
 * the object.
 */
package com.gb.atnfas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A colour setting of the mod: its row shows an on/off box (kept as X_check beside the colour's
 * X_picker) and a swatch of the colour; only a setting that is on can be used.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorSelectorPreferenceTest {
    /**
     * Robolectric's application; preference files written through it keep their values for the
     * whole test.
     */
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Passing the key as an XML attribute makes the constructor see it as it does during
     * inflation, rather than being set afterwards.
     */
    ColorSelectorPreference preference(String key) {
        // As the settings screen inflates it: the key comes with the attributes.
        ColorSelectorPreference preference = new ColorSelectorPreference(context,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.key, key).build());
        // Stops the preference persisting its own value, yet the box's boolean still reaches the
        // file, as the test asserts after ticking it.
        preference.setPersistent(false);
        return preference;
    }

    @Test
    public void theRowsBoxTurnsTheSettingOnAndTheSwatchShowsThePickedColour() {
        ColorSelectorPreference preference = preference("date_color_home_picker");
        List<Object> changes = new ArrayList<>();
        preference.setOnPreferenceChangeListener((p, value) -> changes.add(value));
        // A null convertView makes getView build a new row.
        View row = preference.getView(null, new FrameLayout(context));
        LinearLayout frame = row.findViewById(android.R.id.widget_frame);
        // The widget frame holds exactly two children: the box at index 0 and the swatch at index
        // 1.
        assertEquals(2, frame.getChildCount());
        CheckBox box = (CheckBox) frame.getChildAt(0);
        assertFalse(box.isChecked());
        // No "_check" entry is stored yet, so the box starts unticked and the preference disabled.
        assertFalse(preference.isEnabled());

        box.setChecked(true);
        assertTrue(context.getSharedPreferences("com.bririnix_gb", 0).getBoolean("date_color_home_check", false));
        assertTrue(preference.isEnabled());
        // A second preference of the same key is enabled too, because it reads the stored boolean.
        assertTrue(preference("date_color_home_picker").isEnabled());

        // colorChanged passes the picked int to the change listener as the new value.
        preference.colorChanged(0xFF2266AA);
        assertEquals(0xFF2266AA, changes.get(0));
        // Giving the old row back as convertView rebinds it; a child count still of 2 shows the
        // box and swatch are not added twice.
        LinearLayout rebound = preference.getView(row, new FrameLayout(context)).findViewById(android.R.id.widget_frame);
        assertEquals(2, rebound.getChildCount());
        assertTrue(((CheckBox) rebound.getChildAt(0)).isChecked());
        Bitmap swatch = ((BitmapDrawable) ((ImageView) rebound.getChildAt(1)).getDrawable()).getBitmap();
        // The pixel at (0,1), on the left edge, is grey, while a point half across and a third
        // down holds the picked 0xFF2266AA.
        assertEquals(Color.GRAY, swatch.getPixel(0, 1));
        assertEquals(0xFF2266AA, swatch.getPixel(swatch.getWidth() / 2, swatch.getHeight() / 3));

        ((CheckBox) rebound.getChildAt(0)).setChecked(false);
        // Unticking the box disables the preference again.
        assertFalse(preference.isEnabled());
    }
}
