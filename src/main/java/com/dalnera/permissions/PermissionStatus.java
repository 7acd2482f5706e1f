package com.dalnera.permissions;

/** SHELL28 */
public enum PermissionStatus {
}
