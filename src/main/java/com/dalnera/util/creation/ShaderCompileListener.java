package com.dalnera.util.creation;

/**
 * Told when the filter shaders are ready for a renderer to compile, or could not be loaded.
 */
public interface ShaderCompileListener {
    void onShadersCompiled(boolean compiled);
}
