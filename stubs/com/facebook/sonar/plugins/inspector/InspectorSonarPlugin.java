package com.facebook.sonar.plugins.inspector;

import android.content.Context;

import com.facebook.sonar.core.SonarPlugin;

/**
 * Stand-in for the maker's view-inspector debugger plugin (com.facebook.sonar.plugins.inspector),
 * outside code that no registry serves. The desktop debugger that it serves is not here.
 */
public final class InspectorSonarPlugin implements SonarPlugin {
    public InspectorSonarPlugin(Context context, DescriptorMapping mapping) {
    }

    @Override
    public String getId() {
        return "Inspector";
    }
}
