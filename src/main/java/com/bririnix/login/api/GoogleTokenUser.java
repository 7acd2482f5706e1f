package com.bririnix.login.api;

import com.dalnera.user.account.User;

/**
 * An account found for one of the device's Google id tokens, with that token.
 */
public class GoogleTokenUser {
    public User user;
    public String token;
}
