package com.dalnera.model.profile;

/**
 * The gender a user gives in their profile, if any.
 */
public enum Gender {
    UNSPECIFIED,
    MALE,
    FEMALE
}
