/*
 * Drives a color-grading shader from a fixed preset. The constructor records the creation time and
 * copies one preset's numbers, matched by id, into private value fields. bindUniforms must run
 * before apply: it looks up twelve uniform objects by name in the program's uniform map. apply
 * then sets texture sampling, writes the input and LUT sizes, copies every stored value into its
 * uniform, and updates the elapsed time. Any uniform that was not found stays null and is skipped
 * by apply.
 */
package com.bririnix.filterkit.filter;

import com.bririnix.filterkit.texture.Texture;
import com.bririnix.filterkit.shader.ShaderProgram;
import com.bririnix.filterkit.shader.TextureFilter;
import com.bririnix.filterkit.shader.TextureWrap;
import com.bririnix.filterkit.shader.uniform.FloatUniform;
import com.bririnix.filterkit.shader.uniform.Vec4Uniform;

public final class PresetColorFilter implements UniformBinder {
    /**
     * These twelve uniform handles stay null until bindUniforms fills them from the program; apply
     * checks each one for null before writing.
     */
    FloatUniform highPass = null;
    FloatUniform innerRadius = null;
    Vec4Uniform innerTint = null;
    Vec4Uniform radialChromaticAberration = null;
    FloatUniform lutBlend = null;
    /**
     * The value fields start at the numbers an unmatched preset keeps: lutBlend 0, satBlend 0,
     * both radii 0 and 1, highPass 0, zero noise and aberration, and all-ones tints.
     */
    private float lutBlendValue = 0.0F;
    Vec4Uniform lutSize = null;
    Vec4Uniform noiseFreqAmp = null;
    FloatUniform outerRadius = null;
    Vec4Uniform outerTint = null;
    FloatUniform satBlendPow = null;
    private float satBlendValue = 0.0F;
    /**
     * Wall-clock base for uTime, set once in the constructor and never reset.
     */
    private long startTimeMillis = 0L;
    Vec4Uniform inputImageSize = null;
    FloatUniform time = null;
    private float highPassValue = 0.0F;
    /**
     * Four-component values are held in arrays that the helpers overwrite in place; apply later
     * copies them into the vec4 uniforms.
     */
    private float[] innerTintValues = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
    private float innerRadiusValue = 0.0F;
    private float[] noiseFreqAmpValues = new float[]{0.0F, 0.0F, 0.0F, 0.0F};
    private float[] outerTintValues = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
    private float outerRadiusValue = 1.0F;
    private float[] radialChromaticAberrationValues = new float[]{0.0F, 0.0F, 0.0F, 0.0F};


    public PresetColorFilter(FilterPreset preset) {
        // Taking the time here makes uTime count from construction, not from binding or from the
        // first apply.
        this.startTimeMillis = System.currentTimeMillis();
        // Presets are matched by comparing ids, and at most one branch runs. Every branch assigns
        // all nine value groups, so no earlier preset's numbers can leak through. An id that
        // matches no branch keeps the field defaults, for example an outer tint of all ones and an
        // outer radius of 1.
        if (preset.id == FilterPreset.TINT_YELLOW.id) {
            this.lutBlendValue = 1.0F;
            // satBlendValue is the only field that separates the two tint presets: TINT_YELLOW
            // uses 2, TINT_BLUE uses 1, and every later preset uses 0.
            this.satBlendValue = 2.0F;
            this.resetInnerTintValues();
            this.setOuterTintValues();
            this.innerRadiusValue = 0.2F;
            this.outerRadiusValue = 1.6F;
            this.highPassValue = 0.0F;
            this.setNoiseFreqAmpValues(0.0F, 0.0F, 0.0F, 0.0F);
            this.setRadialChromaticAberrationValues(0.0F, 0.0F, 0.0F, 0.0F);
        } else if (preset.id == FilterPreset.TINT_BLUE.id) {
            this.lutBlendValue = 1.0F;
            this.satBlendValue = 1.0F;
            this.resetInnerTintValues();
            this.setOuterTintValues();
            this.innerRadiusValue = 0.2F;
            this.outerRadiusValue = 1.6F;
            this.highPassValue = 0.0F;
            this.setNoiseFreqAmpValues(0.0F, 0.0F, 0.0F, 0.0F);
            this.setRadialChromaticAberrationValues(0.0F, 0.0F, 0.0F, 0.0F);
        } else if (preset.id == FilterPreset.DRAMATIC_BLACK_WHITE.id) {
            this.lutBlendValue = 1.0F;
            this.satBlendValue = 0.0F;
            this.resetInnerTintValues();
            this.setOuterTintValues();
            this.innerRadiusValue = 0.2F;
            this.outerRadiusValue = 1.4F;
            // highPass 0.333 is shared by DRAMATIC_BLACK_WHITE, CRYSTAL_CLEAR and VINTAGE; every
            // other preset leaves it at 0.
            this.highPassValue = 0.333F;
            this.setNoiseFreqAmpValues(0.0F, 0.0F, 0.0F, 0.0F);
            this.setRadialChromaticAberrationValues(0.0F, 0.0F, 0.0F, 0.0F);
        } else if (preset.id == FilterPreset.CINEMA_RED.id) {
            this.lutBlendValue = 1.0F;
            this.satBlendValue = 0.0F;
            this.resetInnerTintValues();
            this.setOuterTintValues();
            this.innerRadiusValue = 0.2F;
            this.outerRadiusValue = 1.6F;
            this.highPassValue = 0.0F;
            this.setNoiseFreqAmpValues(0.0F, 0.0F, 0.0F, 0.0F);
            this.setRadialChromaticAberrationValues(0.0F, 0.0F, 0.0F, 0.0F);
        } else if (preset.id == FilterPreset.CINEMA_GREEN.id) {
            this.lutBlendValue = 1.0F;
            this.satBlendValue = 0.0F;
            this.resetInnerTintValues();
            this.setOuterTintValues();
            this.innerRadiusValue = 0.2F;
            this.outerRadiusValue = 1.6F;
            this.highPassValue = 0.0F;
            this.setNoiseFreqAmpValues(0.0F, 0.0F, 0.0F, 0.0F);
            this.setRadialChromaticAberrationValues(0.0F, 0.0F, 0.0F, 0.0F);
        } else if (preset.id == FilterPreset.CINEMA_BLUE.id) {
            this.lutBlendValue = 1.0F;
            this.satBlendValue = 0.0F;
            this.resetInnerTintValues();
            this.setOuterTintValues();
            this.innerRadiusValue = 0.2F;
            this.outerRadiusValue = 1.6F;
            this.highPassValue = 0.0F;
            this.setNoiseFreqAmpValues(0.0F, 0.0F, 0.0F, 0.0F);
            this.setRadialChromaticAberrationValues(0.0F, 0.0F, 0.0F, 0.0F);
        } else if (preset.id == FilterPreset.CRYSTAL_CLEAR.id) {
            this.lutBlendValue = 1.0F;
            this.satBlendValue = 0.0F;
            this.resetInnerTintValues();
            this.setOuterTintValues();
            this.innerRadiusValue = 0.2F;
            this.outerRadiusValue = 1.6F;
            this.highPassValue = 0.333F;
            this.setNoiseFreqAmpValues(0.0F, 0.0F, 0.0F, 0.0F);
            this.setRadialChromaticAberrationValues(0.0F, 0.0F, 0.0F, 0.0F);
        } else if (preset.id == FilterPreset.VINTAGE.id) {
            this.lutBlendValue = 1.0F;
            this.satBlendValue = 0.0F;
            this.resetInnerTintValues();
            this.setOuterTintValues();
            this.innerRadiusValue = 0.2F;
            this.outerRadiusValue = 1.0F;
            this.highPassValue = 0.333F;
            // VINTAGE and INSTANT are the only presets with non-zero noise: 10000 for the first
            // three components and 0.1 for the fourth.
            this.setNoiseFreqAmpValues(10000.0F, 10000.0F, 10000.0F, 0.1F);
            this.setRadialChromaticAberrationValues(0.0F, 0.0F, 0.0F, 0.0F);
        } else if (preset.id == FilterPreset.INSTANT.id) {
            this.lutBlendValue = 1.0F;
            this.satBlendValue = 0.0F;
            this.resetInnerTintValues();
            this.setOuterTintValues();

            this.innerRadiusValue = 0.2F;
            this.outerRadiusValue = 1.0F;
            this.highPassValue = 0.0F;
            this.setNoiseFreqAmpValues(10000.0F, 10000.0F, 10000.0F, 0.1F);
            // INSTANT is the only preset that sets non-zero chromatic aberration values.
            this.setRadialChromaticAberrationValues(0.2F, 1.4F, 0.0015F, 1.5F);
        } else if (preset.id == FilterPreset.PASTEL_PINK.id) {
            this.lutBlendValue = 1.0F;
            this.satBlendValue = 0.0F;
            this.resetInnerTintValues();
            this.setOuterTintValues();
            // Both pastel presets zero the inner and outer radius, where the other presets use 0.2
            // with 1.0 to 1.6.
            this.innerRadiusValue = 0.0F;
            this.outerRadiusValue = 0.0F;
            this.highPassValue = 0.0F;
            this.setNoiseFreqAmpValues(0.0F, 0.0F, 0.0F, 0.0F);
            this.setRadialChromaticAberrationValues(0.0F, 0.0F, 0.0F, 0.0F);
        } else if (preset.id == FilterPreset.PASTEL_SKY.id) {
            this.lutBlendValue = 1.0F;
            this.satBlendValue = 0.0F;
            this.resetInnerTintValues();
            this.setOuterTintValues();
            this.innerRadiusValue = 0.0F;
            this.outerRadiusValue = 0.0F;
            this.highPassValue = 0.0F;
            this.setNoiseFreqAmpValues(0.0F, 0.0F, 0.0F, 0.0F);
            this.setRadialChromaticAberrationValues(0.0F, 0.0F, 0.0F, 0.0F);
        }

    }

    /**
     * Restores the initial all-ones inner tint, so every matched preset ends with innerTint at (1,
     * 1, 1, 1).
     */
    private void resetInnerTintValues() {
        this.innerTintValues[0] = 1.0F;
        this.innerTintValues[1] = 1.0F;
        this.innerTintValues[2] = 1.0F;
        this.innerTintValues[3] = 1.0F;
    }

    private void setNoiseFreqAmpValues(float x, float y, float z, float w) {
        this.noiseFreqAmpValues[0] = x;
        this.noiseFreqAmpValues[1] = y;
        this.noiseFreqAmpValues[2] = z;
        this.noiseFreqAmpValues[3] = w;
    }

    /**
     * Takes no arguments and always writes (0, 0, 0, 0.6). All matched presets therefore share
     * this outer tint, while an unmatched preset keeps the all-ones default.
     */
    private void setOuterTintValues() {
        this.outerTintValues[0] = 0.0F;
        this.outerTintValues[1] = 0.0F;
        this.outerTintValues[2] = 0.0F;
        this.outerTintValues[3] = 0.6F;
    }

    private void setRadialChromaticAberrationValues(float x, float y, float z, float w) {
        this.radialChromaticAberrationValues[0] = x;
        this.radialChromaticAberrationValues[1] = y;
        this.radialChromaticAberrationValues[2] = z;
        this.radialChromaticAberrationValues[3] = w;
    }

    /**
     * Expects bindUniforms to have run on the same program first; otherwise every handle is null
     * and only the sampling calls take effect. Values are taken from the fields on every call, so
     * repeated calls rewrite the same numbers, apart from time.
     */
    @Override
    public final void apply(ShaderProgram program, Texture input, Texture[] extraTextures) {
        // Both the input image and the color LUT sampler are set to linear filtering with clamped
        // edges.
        program.setTextureSampling("image", TextureFilter.LINEAR, TextureWrap.CLAMP);
        program.setTextureSampling("uColorLut", TextureFilter.LINEAR, TextureWrap.CLAMP);
        // The input size is packed as width, height and their reciprocals; for example, 1920x1080
        // gives (1920, 1080, 0.000521, 0.000926). Float division means a zero dimension gives
        // Infinity, not an exception.
        if (this.inputImageSize != null && input != null) {
            float width = input.getWidth();
            float height = input.getHeight();
            this.inputImageSize.set(width, height, 1.0F / width, 1.0F / height);
        }

        // Only the first extra texture is read, as the LUT, and it is packed the same way as the
        // input size.
        if (this.lutSize != null && extraTextures != null && extraTextures[0] != null) {
            float width = extraTextures[0].getWidth();
            float height = extraTextures[0].getHeight();
            this.lutSize.set(width, height, 1.0F / width, 1.0F / height);
        }

        // Scalars are written straight into slot 0 of the uniform's buffer, with dirty raised by
        // hand next to each write; this pattern repeats for every float uniform below.
        if (this.lutBlend != null) {
            this.lutBlend.values.put(0, this.lutBlendValue);
            this.lutBlend.dirty = true;
        }

        if (this.satBlendPow != null) {
            this.satBlendPow.values.put(0, this.satBlendValue);
            this.satBlendPow.dirty = true;
        }

        // Vec4 values go through set, one array element per component, in the same order.
        if (this.innerTint != null) {
            this.innerTint.set(this.innerTintValues[0], this.innerTintValues[1], this.innerTintValues[2], this.innerTintValues[3]);
        }

        if (this.outerTint != null) {
            this.outerTint.set(this.outerTintValues[0], this.outerTintValues[1], this.outerTintValues[2], this.outerTintValues[3]);
        }

        if (this.innerRadius != null) {
            this.innerRadius.values.put(0, this.innerRadiusValue);
            this.innerRadius.dirty = true;
        }

        if (this.outerRadius != null) {
            this.outerRadius.values.put(0, this.outerRadiusValue);
            this.outerRadius.dirty = true;
        }

        if (this.highPass != null) {
            this.highPass.values.put(0, this.highPassValue);
            this.highPass.dirty = true;
        }

        if (this.noiseFreqAmp != null) {
            this.noiseFreqAmp.set(this.noiseFreqAmpValues[0], this.noiseFreqAmpValues[1], this.noiseFreqAmpValues[2], this.noiseFreqAmpValues[3]);
        }

        if (this.radialChromaticAberration != null) {
            this.radialChromaticAberration.set(this.radialChromaticAberrationValues[0], this.radialChromaticAberrationValues[1], this.radialChromaticAberrationValues[2], this.radialChromaticAberrationValues[3]);
        }

        // Recomputed on every call, so the value grows across calls; for example, 2500 ms after
        // construction it gives 2.5.
        if (this.time != null) {
            // elapsed seconds since the filter was created
            this.time.values.put(0, (float) (System.currentTimeMillis() - this.startTimeMillis) * 0.001F);
            this.time.dirty = true;
        }

    }

    /**
     * Looks up each uniform by its shader name and casts it to the expected type. A uniform
     * registered under a different type throws ClassCastException. Returns true only when all
     * twelve lookups succeed.
     */
    @Override
    public final boolean bindUniforms(ShaderProgram program) {
        this.inputImageSize = (Vec4Uniform) program.uniforms.get("uInputImageSize");
        this.lutSize = (Vec4Uniform) program.uniforms.get("uLutSize");
        this.lutBlend = (FloatUniform) program.uniforms.get("uLutBlend");
        this.satBlendPow = (FloatUniform) program.uniforms.get("uSatBlendPow");
        this.innerTint = (Vec4Uniform) program.uniforms.get("uInnerTint");
        this.outerTint = (Vec4Uniform) program.uniforms.get("uOuterTint");
        this.innerRadius = (FloatUniform) program.uniforms.get("uInnerRadius");
        this.outerRadius = (FloatUniform) program.uniforms.get("uOuterRadius");
        this.highPass = (FloatUniform) program.uniforms.get("uHighPass");
        this.noiseFreqAmp = (Vec4Uniform) program.uniforms.get("uNoiseFreqAmp");
        this.radialChromaticAberration = (Vec4Uniform) program.uniforms.get("uRadialChromaticAberration");
        this.time = (FloatUniform) program.uniforms.get("uTime");
        // All fields are assigned before any check, so on a false result the handles that were
        // found remain set and apply still writes to them.
        if (this.inputImageSize == null) {
            return false;
        } else if (this.lutSize == null) {
            return false;
        } else if (this.lutBlend == null) {
            return false;
        } else if (this.satBlendPow == null) {
            return false;
        } else if (this.innerTint == null) {
            return false;
        } else if (this.outerTint == null) {
            return false;
        } else if (this.innerRadius == null) {
            return false;
        } else if (this.outerRadius == null) {
            return false;
        } else if (this.highPass == null) {
            return false;
        } else if (this.noiseFreqAmp == null) {
            return false;
        } else if (this.radialChromaticAberration == null) {
            return false;
        } else if (this.time == null) {
            return false;
        } else {
            return true;
        }
    }
}
