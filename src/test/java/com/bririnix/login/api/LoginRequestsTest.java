package com.bririnix.login.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalnera.common.network.api.HttpResponseException;
import com.dalnera.common.network.api.StandInApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login screen's request, sent to the API server (the stand-in) and read into a LoginResponse:
 * a username, e-mail or phone with the right password logs the account in; a wrong password comes
 * back as an error whose body says the credentials were invalid.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestsTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Test
    public void logsInByEmail() throws Exception {
        LoginResponse response = LoginRequests.createLoginRequest("grace@example.test", "cobol1959").call();
        assertEquals("ok", response.status);
        assertTrue(response.loggedIn);
        assertEquals("grace", response.user.username);
        assertEquals("Grace Hopper", response.user.fullName);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        try {
            LoginRequests.createLoginRequest("grace", "cobol1960").call();
            fail("a wrong password logged in");
        } catch (HttpResponseException e) {
            assertEquals(400, e.statusCode);
            LoginResponse body = (LoginResponse) e.response;
            assertTrue(body.invalidCredentials);
            assertEquals("bad_password", body.getErrorTypes());
        }
    }
}
