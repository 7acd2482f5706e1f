package com.dalnera.user.profile;

/**
 * The profile that an opened screen is about, as the navigation event names it ("target"):
 * toString gives the profile's user id.
 */
public final class ProfileTarget {
    public final String userId;

    public ProfileTarget(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return this.userId;
    }
}
