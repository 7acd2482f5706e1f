/*
 * setUp builds a plain activity, swaps in a new AppPreferences over its application and builds a
 * LanguageAdapter over every locale item; tearDown destroys any MainActivity a test started,
 * restores the default Locale and puts back the saved preferences. The filter test drives the app
 * itself: the ScreenTests rule starts it, every account is logged out, MainActivity is launched
 * from the package's launch intent, and the Language control opens a dialog whose search box
 * narrows the list. The switch test works on the adapter directly, with shown giving its codes in
 * order and row inflating the view for one code.
 */
package com.bririnix.settings.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.locale.LocaleUtils;
import com.bririnix.mainactivity.MainActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.settings.prefs.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The language list filters by code, English name or native name (the login screen's dialog, from
 * the launcher), checks the language in use, and a tap switches the app to the tapped language and
 * restarts into the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageAdapterTest {
    /**
     * Read when the test object is built, before any test changes the default locale, so tearDown
     * can set it back.
     */
    private final Locale before = Locale.getDefault();
    private Activity activity;
    private LanguageAdapter adapter;
    private ActivityController<MainActivity> controller;
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private AppPreferences previousPreferences;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        previousPreferences = AppPreferences.instance;
        AppPreferences.instance = new AppPreferences(activity.getApplication());
        adapter = new LanguageAdapter(activity, LocaleUtils.getLocaleItems(), activity, false);
    }

    @After
    public void tearDown() {
        // Only the filter test builds a controller; pause, stop and destroy follow the lifecycle's
        // order.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Locale.setDefault(before);
        // The settings an earlier test's start made stay: a later test's login logs out through them.
        AppPreferences.instance = previousPreferences;
    }

    /**
     * Codes in the adapter's current order, so indexOf gives the position getView expects.
     */
    private List<String> shown() {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            codes.add(adapter.getItem(i).code);
        }
        return codes;
    }

    private View row(String code) {
        // A null convertView makes the adapter build a new row, with a FrameLayout as its parent.
        return adapter.getView(shown().indexOf(code), null, new FrameLayout(activity));
    }

    /** Logged out, the login screen's Language dialog: its search narrows the list by code or either name. */
    @Test
    public void filtersByCodeOrEitherName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        screens.start(context);
        // With no account logged in, the launcher shows the login screen, where the Language
        // control is.
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        controller = Robolectric.buildActivity(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        ScreenTests.find(controller.get().getWindow().getDecorView(), "Language", false).performClick();
        // await polls until a dialog exists and returns its decor view.
        View picker = ScreenTests.await(() -> ShadowDialog.getLatestDialog() != null ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : null);
        View list = picker.findViewById(R.id.language_locale_list);
        EditText search = (EditText) picker.findViewById(R.id.search);
        // Matching ignores case: French matches through its English name, and its row also shows
        // Français, while each English row shows one text.
        search.setText("EN");
        assertEquals(List.of("English (US)", "English (UK)", "French", "Français"), ScreenTests.shown(list));
        // deutsch matches German only through its native name.
        search.setText("deutsch");
        assertEquals(List.of("German", "Deutsch"), ScreenTests.shown(list));
        // An empty query brings back every locale item.
        search.setText("");
        assertEquals(LocaleUtils.getLocaleItems().size(), ((ListView) list).getCount());
    }

    @Test
    public void checksTheLanguageInUseAndSwitchesOnTap() {
        // fr-FR is saved first, then the rows are filtered with no query and inflated, so each row
        // is drawn against that setting.
        AppPreferences.getInstance().setLocale("fr-FR");
        adapter.filter(null);
        assertEquals(View.VISIBLE, row("fr-FR").findViewById(R.id.language_checkmark).getVisibility());
        assertEquals(View.GONE, row("it-IT").findViewById(R.id.language_checkmark).getVisibility());
        assertEquals(View.GONE, row("en-US").findViewById(R.id.language_translation).getVisibility());

        // it-IT is both the saved code and Locale.ITALY, so the preference and the default locale
        // must agree after the tap.
        row("it-IT").performClick();
        assertEquals("it-IT", AppPreferences.getInstance().prefs.getString("fb_language_locale", null));
        assertEquals(Locale.ITALY, Locale.getDefault());
        assertTrue(activity.isFinishing());
        // getNextStartedActivity gives the first intent this activity started, which must name
        // MainActivity.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bririnix.mainactivity.MainActivity", home.getComponent().getClassName());
    }
}
