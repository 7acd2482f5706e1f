package com.dalnera.experiments;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.config.QuickExperimentManager;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * The main screen of a login syncs the experiments: the values that the server hands out
 * (qe/sync/) are what the screens read, and they are kept for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperimentSyncTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;

    @After
    public void restore() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void theServersValuesShowAfterALogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        View login = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).getWindow().getDecorView();
        ((EditText) login.findViewById(R.id.login_username)).setText("ada");
        ((EditText) login.findViewById(R.id.login_password)).setText("lovelace1815");
        login.findViewById(R.id.login_button).performClick();
        MainActivity main = start(await(() -> shadowOf(this.controller.get()).getNextStartedActivity()));
        // The main screen syncs as it resumes.
        await(() -> CookieSyncer.instance.getSession(Scope.GLOBAL).store.dataProvider.snapshot().lastSyncTime);

        // The research settings row is off by default; the server turns it on for everyone.
        ScreenTests.tapTab(main, MainTab.PROFILE);
        await(() -> ScreenTests.find(main.getWindow().getDecorView(), main.getString(R.string.menu_options), true)).performClick();
        View research = await(() -> row(main.getWindow().getDecorView(), main.getString(R.string.research_settings)));
        assertNotNull(research);
        // Its row opens the research settings.
        ScreenTests.clickable(research).performClick();
        assertNotNull(await(() -> row(main.getWindow().getDecorView(), main.getString(R.string.cold_start_time))));
        // They are kept in the files folder with the time of the sync: the next start reads them before it syncs.
        QuickExperimentManager next = new QuickExperimentManager(context);
        next.initialize(UserSessionManager.instance.getSession().userId);
        assertNotNull(next.getSession(Scope.GLOBAL).store.dataProvider.lastSyncTime);
        assertTrue(next.getSession(Scope.GLOBAL).getValue(AccessExperiments.internalResearchSettingsShow));
    }

    /** The row of a shown list that has the text. */
    private static View row(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View found = ScreenTests.find(list.getAdapter().getView(i, null, list), text, false);
                if (found != null) {
                    return found;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private MainActivity start(Intent intent) {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
        this.controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return this.controller.get();
    }
}
