package com.dalnera.share.facebook.permission;

/** SHELL28 */
public class PermissionType {
}
