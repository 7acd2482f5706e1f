package com.bririnix.filterkit.filter;

import com.bririnix.filterkit.shader.ShaderProgram;
import com.bririnix.filterkit.texture.Texture;

/**
 * Interface for resolving and applying a set of uniforms to a shader program.
 */
public interface UniformBinder {
  /**
   * Resolves and stores handles to uniforms. Returns {@code true} if all
   * uniforms were found.
   */
  boolean bindUniforms(ShaderProgram shader);

  /**
   * Applies uniforms for the next draw call.
   */
  void apply(ShaderProgram shader, Texture source, Texture[] textures);
}
