package com.dalnera.lazyload.instagram;

/**
 * Told when a module asked of ModuleLoader is installed and its classes can be loaded.
 */
public interface ModuleInstallCallback {
    void moduleInstalled();
}
