package com.bririnix.addon.impl;

import com.bririnix.addon.plugin.AddonPlugin;

/**
 * The app's add-ons plugin, which the initializer installs as AddonPlugin.instance.
 */
public final class AddonPluginImpl extends AddonPlugin {
}
