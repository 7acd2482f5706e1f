package com.facebook.sonar.plugins.inspector;

/**
 * Stand-in for the maker's view-inspector descriptor table (com.facebook.sonar.plugins.inspector),
 * outside code that no registry serves. The desktop debugger that would read it is not here.
 */
public final class DescriptorMapping {
    private DescriptorMapping() {
    }

    public static DescriptorMapping withDefaults() {
        return new DescriptorMapping();
    }
}
