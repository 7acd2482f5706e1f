package com.dalnera.user.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalnera.common.network.api.StandInApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign-up and edit-profile screens ask the API server (the stand-in) whether a username is
 * free: a new name is, a taken or malformed one comes back unavailable with the server's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class UsernameCheckTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Test
    public void freeTakenAndMalformedNames() throws Exception {
        UsernameCheckResult free = UserRequestFactory.checkUsername(null, "new.name_1").call();
        assertEquals("new.name_1", free.username);
        assertTrue(free.available);
        assertNull(free.errorMessage);

        UsernameCheckResult taken = UserRequestFactory.checkUsername(null, "ada").call();
        assertFalse(taken.available);
        assertEquals("The username ada is not available.", taken.errorMessage);

        UsernameCheckResult malformed = UserRequestFactory.checkUsername(null, "no spaces!").call();
        assertFalse(malformed.available);
        assertTrue(malformed.errorMessage.startsWith("Usernames can only use"));
    }
}
