/*
 * Runs a full login through MainActivity against the StandInApi server and waits for the header
 * bootstrap to store the account's number in HeaderBootstrapper.phoneNumber. Before the activity
 * starts, the test logs out every session, clears the static number, resets the static request
 * timestamp by reflection and gives grace's server-side account a phone. Afterwards the activity
 * is torn down and the static number cleared, so later tests do not see this one's state.
 */
package com.bririnix.msisdn;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.dalnera.common.network.api.ScreenTests;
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

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * A login on mobile data asks the carrier's header for the device's number: the bootstrap names
 * the carrier's header site, whose key read_msisdn_header turns into the subscriber's number.
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderBootstrapTest {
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
        HeaderBootstrapper.phoneNumber = null;
    }

    @Test
    public void aLoginGetsTheCarriersNumber() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        screens.start(context);
        // The ids are copied into a new list so that logout can change the session manager's set
        // without disturbing this loop.
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        // As in a fresh process: no number known, no request made yet (the bootstrap asks once a minute).
        HeaderBootstrapper.phoneNumber = null;
        // The field is private and is read with a null receiver, so it is static; setAccessible is
        // needed before writing it.
        Field last = HeaderBootstrapper.class.getDeclaredField("lastRequestTimeMillis");
        last.setAccessible(true);
        // -60001 ms is one minute plus one millisecond before time zero, so a once-a-minute limit
        // treats the window as passed even when the clock reads 0.
        last.setLong(null, -60001);
        // This server-side phone is the value the bootstrap is expected to bring back to the
        // client.
        api.server.state.byUsername("grace").phone = "+15550142";
        controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        View screen = controller.get().getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.login_username)).setText("grace");
        ((EditText) screen.findViewById(R.id.login_password)).setText("cobol1959");
        screen.findViewById(R.id.login_button).performClick();
        // await polls until the number is non-null; the equality check then confirms it is grace's
        // phone from the server, not just any value.
        assertNotNull(await(() -> HeaderBootstrapper.phoneNumber));
        assertEquals("+15550142", HeaderBootstrapper.phoneNumber);
    }
}
