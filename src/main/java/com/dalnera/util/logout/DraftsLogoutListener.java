package com.dalnera.util.logout;

/** Shell. */
public class DraftsLogoutListener {
}
