package com.dalnera.user.account.api;

/**
 * Where an email change or confirmation was started from; sent with the request and to the
 * screens it opens. toString gives the wire value.
 */
public enum EntryPoint {
    PROFILE_MEGAPHONE("profile_megaphone"),
    PROFILE_QP("profile_qp");

    private final String value;

    EntryPoint(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
