package com.dalnera.util.creation;

/**
 * Told once the filter shaders have been loaded, or failed to load.
 */
public interface ShaderLoadListener {
    void onShadersLoaded(boolean loaded);
}
