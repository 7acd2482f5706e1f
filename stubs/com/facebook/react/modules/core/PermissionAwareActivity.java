package com.facebook.react.modules.core;

/** SHELL stand-in for com.facebook.react.modules.core.PermissionAwareActivity. */
public interface PermissionAwareActivity {
}
