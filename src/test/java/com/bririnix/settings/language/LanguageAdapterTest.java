package com.bririnix.settings.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.bririnix.locale.LocaleItem;
import com.bririnix.locale.LocaleUtils;
import com.dalnera.settings.prefs.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The language list filters by code, English name or native name, checks the language in use, and
 * a tap switches the app to the tapped language and restarts into the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageAdapterTest {
    private final Locale before = Locale.getDefault();
    private Activity activity;
    private LanguageAdapter adapter;
    private AppPreferences previousPreferences;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        previousPreferences = AppPreferences.instance;
        AppPreferences.instance = new AppPreferences(activity.getApplication());
        adapter = new LanguageAdapter(activity, new ArrayList<LocaleItem>(), activity, false);
    }

    @After
    public void tearDown() {
        Locale.setDefault(before);
        // The settings an earlier test's start made stay: a later test's login logs out through them.
        AppPreferences.instance = previousPreferences;
    }

    private List<String> shown() {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            codes.add(adapter.getItem(i).code);
        }
        return codes;
    }

    private View row(String code) {
        return adapter.getView(shown().indexOf(code), null, new FrameLayout(activity));
    }

    @Test
    public void filtersByCodeOrEitherName() {
        adapter.filter("EN");
        assertEquals(List.of("en-US", "en-GB", "fr-FR"), shown());
        adapter.filter("deutsch");
        assertEquals(List.of("de-DE"), shown());
        adapter.filter("");
        assertEquals(LocaleUtils.getLocaleItems().size(), adapter.getCount());
    }

    @Test
    public void checksTheLanguageInUseAndSwitchesOnTap() {
        AppPreferences.getInstance().setLocale("fr-FR");
        adapter.filter(null);
        assertEquals(View.VISIBLE, row("fr-FR").findViewById(R.id.language_checkmark).getVisibility());
        assertEquals(View.GONE, row("it-IT").findViewById(R.id.language_checkmark).getVisibility());
        assertEquals(View.GONE, row("en-US").findViewById(R.id.language_translation).getVisibility());

        row("it-IT").performClick();
        assertEquals("it-IT", AppPreferences.getInstance().prefs.getString("fb_language_locale", null));
        assertEquals(Locale.ITALY, Locale.getDefault());
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bririnix.mainactivity.MainActivity", home.getComponent().getClassName());
    }
}
