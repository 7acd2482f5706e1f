package com.bririnix.login.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts found for the device's Google id tokens.
 */
public class GoogleTokenUsersResponse extends BaseLoginResponse {
    public List<GoogleTokenUser> users = new ArrayList<>();
}
