package com.dalnera.nux.signup;

/**
 * Lets the sign-up's Facebook state reach the profile photo step once the Facebook picture has
 * been fetched.
 */
public final class FragmentHolder {
    public final FragmentRefresher fragment;

    public FragmentHolder(FragmentRefresher fragment) {
        this.fragment = fragment;
    }
}
