/*
 * Logs in, through the login form, a seed account whose server state carries a checkpoint, and
 * checks that the app starts SimpleWebViewActivity at the checkpoint's URL. The activity is built
 * from the package's launch intent after every session is logged out, so the login form shows. The
 * controller field keeps the activity so that restore destroys it after the test.
 */
package com.bririnix.login.flow;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.simplewebview.SimpleWebViewActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.standin.server.StandInState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** A login that the server answers with a security checkpoint opens the checkpoint's page, which can't be dismissed. */
@RunWith(RobolectricTestRunner.class)
public class CheckpointLoginTest {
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
    public void loginOpensTheCheckpointPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        screens.start(context);
        // The ids are copied before logging out, so that logout may change the manager's
        // collection while the loop runs.
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        View screen = controller.get().getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.login_username)).setText("katherine");
        ((EditText) screen.findViewById(R.id.login_password)).setText("orbit1962");
        screen.findViewById(R.id.login_button).performClick();
        // Started activities are read from the application's shadow, not the activity's. Each poll
        // removes one intent, so any other start is skipped until the web view's intent comes.
        Intent page = await(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && started.getComponent() != null && SimpleWebViewActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        assertNotNull(page);
        StandInState.Account katherine = api.server.state.byUsername("katherine");
        // The expected URL is the server's base URL, then challenge/, the account's pk and its
        // checkpoint, each followed by a slash; a base B, pk 5 and checkpoint c give
        // Bchallenge/5/c/. The page reads it from the config bundle's url key.
        assertEquals(api.server.getBaseUrl() + "challenge/" + katherine.pk + "/" + katherine.checkpoint + "/", page.getBundleExtra("SimpleWebViewActivity.config").getString("url"));
    }
}
