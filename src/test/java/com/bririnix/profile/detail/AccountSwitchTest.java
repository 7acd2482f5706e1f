package com.bririnix.profile.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.notify.DirectContextHolder;
import com.bririnix.direct.notify.DirectSessionManager;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.launch.ExploreNavigator;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.bririnix.navigation.MainTab;
import com.bririnix.newsfeed.impl.NewsfeedPluginImpl;
import com.bririnix.newsfeed.plugin.NewsfeedPlugin;
import com.bririnix.profile.impl.ProfilePluginImpl;
import com.bririnix.profile.intf.ProfilePlugin;
import com.bririnix.save.impl.SavePluginImpl;
import com.bririnix.save.plugin.SavePlugin;
import com.bririnix.search.core.impl.SearchPluginImpl;
import com.bririnix.search.state.SearchSessionManager;
import com.bririnix.video.live.guest.LiveController;
import com.bririnix.video.live.impl.LivePluginImpl;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.config.QuickExperimentManager;
import com.dalnera.creation.impl.CreationPluginImpl;
import com.dalnera.creation.plugin.CreationPlugin;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.service.persistentcookiestore.PersistentCookieStore;
import com.dalnera.service.persistentcookiestore.SessionCookieStore;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.settings.prefs.AppPreferences;
import com.dalnera.util.init.InitHelper;
import com.dalnera.util.navigation.MediaNavigationFactory;
import com.gb.atnfas.GB;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Two accounts signed in: the own profile's title spinner lists both, and picking the other one
 * makes it current, after which the profile and the feed show that account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private final Context gbContext = GB.ctx;
    private final Map<Field, Object> started = new HashMap<>();
    private ActivityController<MainActivity> controller;

    @After
    public void restore() throws Exception {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
        GB.ctx = this.gbContext;
        for (Map.Entry<Field, Object> entry : this.started.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
    }

    private void set(Class<?> type, Object value) throws Exception {
        Field field = type.getField("instance");
        this.started.putIfAbsent(field, field.get(null));
        field.set(null, value);
    }

    @Test
    public void switchesToTheOtherAccountFromTheProfileTitle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GB.ctx = context;
        UserSessionProvider.initialize(null);
        set(MediaNavigationFactory.class, new InitHelper());
        set(DirectManager.class, new DirectSessionManager(context, new ArrayList<>(), Collections.singletonList(new DirectContextHolder(context))));
        set(LiveController.class, new LivePluginImpl());
        set(ExploreHost.class, new ExploreNavigator());
        set(SearchSessionManager.class, new SearchPluginImpl());
        set(CreationPlugin.class, new CreationPluginImpl());
        set(NewsfeedPlugin.class, new NewsfeedPluginImpl());
        set(ProfilePlugin.class, new ProfilePluginImpl(context));
        set(SavePlugin.class, new SavePluginImpl());
        set(AppPreferences.class, new AppPreferences(context));
        set(CookieSyncer.class, new QuickExperimentManager(context));
        // Each account's cookies in its own store, as the app's start sets it (the rule's handler is put back after).
        PersistentCookieStore.initialize(new SessionCookieStore(context, UserSessionManager.instance));
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        LoginResponse grace = LoginRequests.createLoginRequest("grace", "cobol1959").call();
        UserSessionManager.instance.login(grace.user);
        // A login made while grace is signed in keeps its cookies in her store (the add-account
        // login is not joined yet): they are handed to ada and grace's own put back.
        PersistentCookieStore graceCookies = PersistentCookieStore.forUser(grace.user.getUserId());
        List<HttpCookie> kept = graceCookies.getCookies();
        LoginResponse ada = LoginRequests.createLoginRequest("ada", "lovelace1815").call();
        for (HttpCookie cookie : graceCookies.getCookies()) {
            PersistentCookieStore.forUser(ada.user.getUserId()).add(null, cookie);
        }
        kept.forEach(cookie -> graceCookies.add(null, cookie));
        UserSessionManager.instance.login(ada.user);

        controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        ScreenTests.tapTab(controller.get(), MainTab.PROFILE);
        Spinner spinner = ScreenTests.await(() -> find(controller.get().getWindow().getDecorView(), Spinner.class));
        assertNotNull(spinner);
        SpinnerAdapter accounts = spinner.getAdapter();
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < accounts.getCount(); i++) {
            listed.add(((TextView) accounts.getDropDownView(i, null, spinner)).getText().toString());
        }
        assertEquals(Arrays.asList("ada", "grace"), listed);

        // Picking grace makes her current and starts the main screen anew, on her feed and profile.
        spinner.setSelection(1);
        Intent next = ScreenTests.await(() -> shadowOf(controller.get()).getNextStartedActivity());
        assertEquals(grace.user.getUserId(), UserSessionManager.instance.getSession().userId);
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        View screen = controller.get().getWindow().getDecorView();
        // Grace's timeline from the server: her two posts and none of ada's.
        List<String> feed = ScreenTests.await(() -> feedTexts(screen).contains("grace First bug found #debugging #history") ? feedTexts(screen) : null);
        assertNotNull(feed);
        assertTrue(feed.toString(), feed.contains("grace Ship it #compilers") && !feed.contains("ada"));
        ScreenTests.tapTab(controller.get(), MainTab.PROFILE);
        assertNotNull(ScreenTests.await(() -> find(screen, Spinner.class)));
        assertEquals("grace", ((TextView) find(screen, Spinner.class).getSelectedView()).getText().toString());
    }

    /** The texts of the feed's rows, laid out tall enough for its posts. */
    private static List<String> feedTexts(View screen) {
        List<String> out = new ArrayList<>();
        ListView list = find(screen, ListView.class);
        if (list != null && list.getAdapter() instanceof MainFeedAdapter) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            ScreenTests.collectAllTexts(list, out);
        }
        return out;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
