package com.dalnera.share.facebook.permissions;

/** SHELL28 */
public class FacebookPermission {
}
