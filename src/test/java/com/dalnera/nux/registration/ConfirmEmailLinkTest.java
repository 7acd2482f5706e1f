package com.dalnera.nux.registration;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;

import com.bririnix.mainactivity.MainActivity;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.api.lookup.ConfirmEmailJsonResponse;
import com.dalnera.common.network.http.JsonResponseHandler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The link of a confirmation mail (ig://confirm_email?nonce=...&encoded_email=...), opened on the
 * main screen, confirms the address on the server for the logged-in account and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmEmailLinkTest {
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
    public void theMailedLinkConfirmsTheAddress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        screens.start(context);
        // Logging in first is required: the request below is built from this session, and the link
        // confirms the address for the logged-in account.
        UserSession session = ScreenTests.logIn("ada", "lovelace1815");
        // The change-email screen's request: the server mails a confirmation link to the new address.
        ApiRequest<Object> send = new ApiRequest<>(session);
        send.method = HttpMethod.POST;
        send.path = "accounts/send_confirm_email/";
        send.params.add("email", "ada.lovelace@example.test");
        send.responseHandler = new JsonResponseHandler<>(ConfirmEmailJsonResponse.class);
        send.build().call();
        String mail;
        // Reads the first mail while holding the server state's monitor.
        synchronized (api.server.state) {
            mail = api.server.state.outbox.get(0);
        }
        assertTrue(mail, mail.startsWith("ada.lovelace@example.test: Confirm your email: ig://confirm_email?"));

        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(mail.substring(mail.indexOf("ig://")))))
                .setup();
        // The confirmation shows as a DialogFragment tagged "email_confirmed"; it is looked up
        // again and again until the link has been handled.
        DialogFragment confirmed = await(() -> (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("email_confirmed"));
        assertNotNull(confirmed);
        assertNotNull(find(confirmed.getDialog().getWindow().getDecorView(), "Email confirmed", false));
        assertEquals("ada.lovelace@example.test", api.server.state.byUsername("ada").email);
    }
}
