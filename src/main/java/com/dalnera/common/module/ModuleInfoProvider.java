package com.dalnera.common.module;

/**
 * Names the module (screen) that events and links are logged for.
 */
public interface ModuleInfoProvider {
    String getModuleName();
}
