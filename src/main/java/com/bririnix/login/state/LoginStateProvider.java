package com.bririnix.login.state;

import android.support.v4.app.Fragment;

/**
 * The LoginHelper of a sign-in help screen, for the login that a lookup may end in.
 */
public class LoginStateProvider extends LoginHelper {

    protected LoginStateProvider(Fragment fragment) {
        super(fragment);
    }

    public static LoginStateProvider forFragment(Fragment fragment) {
        return new LoginStateProvider(fragment);
    }
}
