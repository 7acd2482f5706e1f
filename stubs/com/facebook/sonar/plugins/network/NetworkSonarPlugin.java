package com.facebook.sonar.plugins.network;

import com.facebook.sonar.core.SonarPlugin;

/**
 * Stand-in for the maker's network debugger plugin (com.facebook.sonar.plugins.network), outside
 * code that no registry serves. The desktop debugger that it serves is not here.
 */
public final class NetworkSonarPlugin implements SonarPlugin {
    @Override
    public String getId() {
        return "Network";
    }
}
