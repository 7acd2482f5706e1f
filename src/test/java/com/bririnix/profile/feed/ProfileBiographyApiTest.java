package com.bririnix.profile.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bririnix.login.api.LoginRequests;
import com.bririnix.profile.api.model.UserResponse;
import com.dalnera.common.network.api.HttpResponseException;
import com.dalnera.common.network.api.StandInApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing the biography: the signed request goes to the API server (the stand-in) with the
 * session cookie of the login, and the reply's user, read by UserResponseParser, carries the new
 * text. Without a login the server refuses it and the error body asks for a login.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileBiographyApiTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Test
    public void savesTheBiography() throws Exception {
        // Only the session cookie is kept: the login's reply is not read, so the account is not
        // yet in the user store when the biography's reply is.
        LoginRequests.createLoginRequest("ada", "lovelace1815").execute().close();
        UserResponse response = ProfileBiographyApi.createSetBiographyRequest(null, "Poetical science").call();
        assertEquals("ok", response.status);
        assertEquals("ada", response.user.username);
        assertEquals("Poetical science", response.user.profileName);
    }

    @Test
    public void needsALogin() throws Exception {
        try {
            ProfileBiographyApi.createSetBiographyRequest(null, "Poetical science").call();
            fail("the biography was saved without a login");
        } catch (HttpResponseException e) {
            assertEquals(403, e.statusCode);
            assertTrue(((UserResponse) e.response).requireLogin);
        }
    }
}
