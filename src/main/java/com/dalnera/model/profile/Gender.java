package com.dalnera.model.profile;

/** Shell. */
public enum Gender {
    UNSPECIFIED, MALE, FEMALE;
}
