package com.dalnera.permissions;

/** SHELL28 */
public class PermissionRationaleView {
}
