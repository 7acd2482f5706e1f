/*
 * Checks TwoFacBaseCallback.onSuccess on a plain Fragment whose arguments already map
 * ARGUMENT_TWOFAC_IDENTIFIER to an old value: a LoginResponse carrying a new identifier in its
 * twoFactorInfo replaces that value in the same bundle.
 */
package com.bririnix.login.backupcodes;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.login.api.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A two-factor reply stores its newest identifier in the screen's arguments for the next request. */
@RunWith(RobolectricTestRunner.class)
public class TwoFacBaseCallbackTest {
    @Test
    public void successReplacesTheStoredIdentifier() {
        Fragment fragment = new Fragment();
        Bundle arguments = new Bundle();
        arguments.putString("ARGUMENT_TWOFAC_IDENTIFIER", "old");
        fragment.setArguments(arguments);
        LoginResponse response = new LoginResponse();
        response.twoFactorInfo = new LoginResponse.TwoFactorInfo();
        response.twoFactorInfo.twoFactorIdentifier = "new-id";

        // The second constructor argument is null here; the test reads back only the fragment's
        // arguments.
        new TwoFacBaseCallback(fragment, null).onSuccess(response);
        assertEquals("new-id", fragment.getArguments().getString("ARGUMENT_TWOFAC_IDENTIFIER"));
    }
}
