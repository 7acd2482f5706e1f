package com.dalnera.util.creation;

/** Shell. */
public interface ShaderCompileListener {
}
