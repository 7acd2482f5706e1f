package com.dalnera.share.facebook.auth;

/** SHELL28 */
public class PermissionMode {
}
