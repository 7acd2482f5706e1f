package com.dalnera.util.logout;

/** Shell. */
public class OneTapLogoutCancelListener {
}
