package com.dalnera.model.profile;

/**
 * The gender a user gives in their profile, as the values the server takes.
 */
public final class Gender {
    public static final int MALE = 1;
    public static final int FEMALE = 2;
    public static final int UNSPECIFIED = 3;
}
