package com.dalnera.user.lookup.api;

import com.dalnera.user.edit.response.UserEditResponse;

/**
 * An account change answered with a dialog for the user: its title, and the response's message
 * as its text.
 */
public class LookupResult extends UserEditResponse {
    public String title;
}
