package com.dalnera.user.account;

/**
 * A link shown on a profile: its label and the url it opens.
 */
public final class ProfileLink {
    public String label;
    public String url;
}
