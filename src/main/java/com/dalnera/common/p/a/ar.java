package com.dalnera.common.p.a;

/** How urgent a plain HTTP request is: OnScreen is for what the user is looking at now. */
public enum ar {
    OnScreen
}
