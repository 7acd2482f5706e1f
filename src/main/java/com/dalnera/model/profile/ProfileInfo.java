package com.dalnera.model.profile;

import com.dalnera.user.account.Biography;

/**
 * The viewer's own profile as the edit-profile screen shows and saves it: public fields (name,
 * username, bio, website, picture), private contact details with their confirmation state, and
 * whether the bio may link people and hashtags.
 */
public class ProfileInfo {
    public String username;
    public String fullName;
    public String biography;
    public Biography biographyWithEntities;
    public String website;
    public String profilePicUrl;
    /** One of the {@link Gender} values. */
    public int gender;
    public String email;
    public boolean emailVerified;
    /** Null when the server did not say. */
    public Boolean needsEmailConfirmation;
    /** The email of the account's login, which the account store keeps. */
    public String accountEmail;
    public String phoneNumber;
    public boolean needsPhoneConfirmation;
    public String countryCode;
    public String countryIso;
    public boolean bioLinkingEnabled;

    public final boolean isBioLinkingEnabled() {
        return this.bioLinkingEnabled;
    }
}
