package com.dalnera.nux.suggestions.model;

/**
 * A known account that the server's contact lookup matched to the e-mail typed on a sign-up step,
 * shown in the "already taken" dialog by its username and picture.
 */
public interface ContactLookupResult extends ContactInfo {
    String getUsername();

    String getProfilePicUrl();
}
