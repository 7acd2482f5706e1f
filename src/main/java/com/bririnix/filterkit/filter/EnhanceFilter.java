/*
 * Supplies the uniform values for an enhancement shader. The constructor picks four scalar
 * settings from the preset. `bindUniforms` looks up the shader's uniform handles by name, and
 * `apply` writes the source's size and the four settings into those handles before a draw.
 * `bindUniforms` must run first: until then every handle is null and `apply` sets none of them.
 */
package com.bririnix.filterkit.filter;

import com.bririnix.filterkit.shader.ShaderProgram;
import com.bririnix.filterkit.shader.TextureFilter;
import com.bririnix.filterkit.shader.TextureWrap;
import com.bririnix.filterkit.shader.uniform.FloatUniform;
import com.bririnix.filterkit.shader.uniform.Vec4Uniform;
import com.bririnix.filterkit.texture.Texture;

public final class EnhanceFilter implements UniformBinder {
  Vec4Uniform textureSizeUniform = null;
  FloatUniform highPassUniform = null;
  FloatUniform saturationUniform = null;
  FloatUniform contrastUniform = null;
  FloatUniform brightnessUniform = null;

  private float highPass = 0.0F;
  private float saturation = 0.0F;
  private float contrast = 0.0F;
  private float brightness = 0.0F;

  /**
   * The three presets share saturation 0.05, contrast 0.2 and brightness 0.02 and differ only in
   * highPass: 0 for ENHANCE, -1 for ENHANCE_SOFT and 0.25 for ENHANCE_SHARP. Matching is by id,
   * and any other preset leaves all four settings at 0.
   */
  public EnhanceFilter(FilterPreset preset) {
    if (preset.id == FilterPreset.ENHANCE.id) {
      highPass = 0.0F;
      saturation = 0.05F;
      contrast = 0.2F;
      brightness = 0.02F;
    } else if (preset.id == FilterPreset.ENHANCE_SOFT.id) {
      highPass = -1.0F;
      saturation = 0.05F;
      contrast = 0.2F;
      brightness = 0.02F;
    } else if (preset.id == FilterPreset.ENHANCE_SHARP.id) {
      highPass = 0.25F;
      saturation = 0.05F;
      contrast = 0.2F;
      brightness = 0.02F;
    }
  }

  @Override
  public final void apply(ShaderProgram shader, Texture source, Texture[] textures) {
    // The source is sampled with linear filtering and clamped edges.
    shader.bindTexture("image", TextureFilter.LINEAR, TextureWrap.CLAMP);

    // With no source, the texture size handle keeps whatever value it held before.
    if (textureSizeUniform != null && source != null) {
      float width = source.getWidth();
      float height = source.getHeight();
      // Packs the size and the size of one texel: a 1920x1080 source gives (1920, 1080, 1/1920,
      // 1/1080). The division is in float, so a zero width gives infinity rather than an
      // exception.
      textureSizeUniform.setValue(width, height, 1 / width, 1 / height);
    }

    if (highPassUniform != null) {
      // Each scalar goes into slot 0 of the handle's value buffer, with dirty set to mark the
      // handle as changed; the size handle goes through `setValue` instead.
      highPassUniform.values.put(0, highPass);
      highPassUniform.dirty = true;
    }

    if (saturationUniform != null) {
      saturationUniform.values.put(0, saturation);
      saturationUniform.dirty = true;
    }

    if (contrastUniform != null) {
      contrastUniform.values.put(0, contrast);
      contrastUniform.dirty = true;
    }

    if (brightnessUniform != null) {
      brightnessUniform.values.put(0, brightness);
      brightnessUniform.dirty = true;
    }
  }

  @Override
  public final boolean bindUniforms(ShaderProgram shader) {
    this.textureSizeUniform = (Vec4Uniform)shader.uniforms.get("uTextureSize");
    this.highPassUniform = (FloatUniform)shader.uniforms.get("uHighPass");
    this.saturationUniform = (FloatUniform)shader.uniforms.get("uSaturation");
    this.contrastUniform = (FloatUniform)shader.uniforms.get("uContrast");
    this.brightnessUniform = (FloatUniform)shader.uniforms.get("uBrightness");
    // Returns true only if all five names resolved. Any handle not found stays null and `apply`
    // skips it. A name bound to a uniform of another type makes its cast throw
    // `ClassCastException`.
    return this.textureSizeUniform != null && this.highPassUniform != null && this.saturationUniform != null && this.contrastUniform != null && this.brightnessUniform != null;
  }
}
