package com.dalnera.share.facebook.permissions;

/**
 * What a Facebook login asks for: reading only, publishing as the user, or publishing as the user
 * or a page they manage. scope is the permission list the login screen is given.
 */
public enum FacebookPermission {
    READ_ONLY("public_profile,user_friends"),
    PUBLISH_AS_SELF("public_profile,user_friends,publish_actions"),
    PUBLISH_AS_SELF_OR_MANAGED_PAGE("public_profile,user_friends,publish_actions,manage_pages,publish_pages");

    public final String scope;

    FacebookPermission(String scope) {
        this.scope = scope;
    }
}
