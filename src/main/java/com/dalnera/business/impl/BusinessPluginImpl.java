package com.dalnera.business.impl;

import com.dalnera.business.plugin.BusinessPlugin;

/**
 * The business part installed at start.
 */
public final class BusinessPluginImpl extends BusinessPlugin {
}
