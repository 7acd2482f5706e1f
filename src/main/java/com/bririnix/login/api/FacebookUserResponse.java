package com.bririnix.login.api;

import com.dalnera.user.account.User;

/**
 * The account linked to the device's Facebook user, offered on the login screen: the Facebook
 * user id and the account.
 */
public class FacebookUserResponse extends BaseLoginResponse {
    public String facebookUserId;
    public User user;
}
