package com.dalnera.user.account;

/**
 * The gating of a user's profile ("gating"), held as the user's relationship: a status set when
 * the viewer must pass a gate (such as an age check) before seeing the profile.
 */
public final class ProfileMeta {
    public String status;
}
