package com.dalnera.util.logout;

/** Shell. */
public interface LogoutHandler {
}
