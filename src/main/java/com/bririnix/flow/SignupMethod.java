/*
 * Signup methods, each with a name for analytics events and an alias for flow-logger data; only
 * FACEBOOK's alias differs.
 */
package com.bririnix.flow;

public enum SignupMethod {
    PHONE("phone"),
    EMAIL("email"),
    FACEBOOK("facebook", "fb");

    final String alias;
    public final String name;

    private SignupMethod(String name) {
        this(name, name);
    }

    private SignupMethod(String name, String alias) {
        this.name = name;
        this.alias = alias;
    }
}
