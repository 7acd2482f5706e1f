/*
 * Holds a fixed reference to one EditProfileFragment.
 */
package com.bririnix.profile.detail;

public final class ProfileHolder {
    public final EditProfileFragment fragment;

    ProfileHolder(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
