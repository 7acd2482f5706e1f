package com.bririnix.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bririnix.api.ProfileResponse;
import com.dalnera.common.network.api.HttpResponseException;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.user.account.PrivacyStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A profile is fetched from the API server (the stand-in) by username and read into the
 * ProfileResponse's user, with its privacy and counts; a username that no account has is an error.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileRequestFactoryTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Test
    public void fetchesAProfileByUsername() throws Exception {
        ProfileResponse response = ProfileRequestFactory.createUserInfoRequest(null, null, "alan", true).call();
        assertEquals("alan", response.user.username);
        assertEquals("Alan Turing", response.user.fullName);
        assertEquals(PrivacyStatus.PrivacyStatusPrivate, response.user.privacyStatus);
    }

    @Test
    public void unknownUsernameIsNotFound() throws Exception {
        try {
            ProfileRequestFactory.createUserInfoRequest(null, null, "nobody", true).call();
            fail("a profile came back for an unknown username");
        } catch (HttpResponseException e) {
            assertEquals(404, e.statusCode);
            assertTrue(((ProfileResponse) e.response).message.contains("not found"));
        }
    }
}
