package com.dalnera.permissions;

/** SHELL28 */
public interface PermissionResultListener {
}
