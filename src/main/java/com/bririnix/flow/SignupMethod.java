package com.bririnix.flow;

public enum SignupMethod {
    PHONE("phone"),
    EMAIL("email"),
    FACEBOOK("facebook", "fb");

    /**
     * Alias matches name except for FACEBOOK; name is logged as "flow", alias goes to the flow
     * logger.
     */
    final String alias;
    public final String name;

    private SignupMethod(String str) {
        this(str, str);
    }

    private SignupMethod(String str, String str2) {
        this.name = str;
        this.alias = str2;
    }
}
