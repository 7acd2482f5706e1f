package com.dalnera.creation.photo.edit.effectfilter;

import android.opengl.GLES20;
import android.os.Parcel;
import android.os.Parcelable;

import com.bririnix.filterkit.filter.BaseFilter;
import com.bririnix.filterkit.filter.FilterFactory;
import com.bririnix.filterkit.filter.FilterPreset;
import com.bririnix.filterkit.filter.UniformBinder;
import com.bririnix.filterkit.gl.FrameBuffer;
import com.bririnix.filterkit.texture.Texture;
import com.bririnix.filterkit.render.Renderer;
import com.dalnera.common.math.Matrix4;
import com.dalnera.model.filter.FilterType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The colour filter of a photo (slot 15 of its filter group, and 16 during a swipe): the preset it
 * applies, its strength (intensity 0-100) and the edit settings kept with it (value, level, tint,
 * vignette, grain, sharpen, the on/off toggle, a transform matrix and the horizontal range of the
 * screen it covers). The settings travel in a Parcel. Drawing is a stand-in: the preset's colour
 * shader is not rebuilt, so the input is copied to the output as it is.
 */
public class PhotoFilter extends BaseFilter {
    public static final Parcelable.Creator<PhotoFilter> CREATOR = new Parcelable.Creator<PhotoFilter>() {
        @Override
        public PhotoFilter createFromParcel(Parcel parcel) {
            return new PhotoFilter(parcel);
        }

        @Override
        public PhotoFilter[] newArray(int size) {
            return new PhotoFilter[size];
        }
    };

    private static final String VERTEX_SHADER =
            "attribute vec2 position;\nattribute vec2 texCoord;\nvarying vec2 uv;\n"
            + "void main() {\n  uv = texCoord;\n  gl_Position = vec4(position, 0.0, 1.0);\n}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\nvarying vec2 uv;\nuniform sampler2D image;\n"
            + "void main() {\n  gl_FragColor = texture2D(image, uv);\n}\n";
    private static final float[] QUAD = {-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f};

    public final int filterId;
    public final FilterType filterType;
    public final UniformBinder binder;
    public int intensity = 100;
    public int value;
    public boolean flag;
    public Matrix4 matrix;
    public int level;
    public int tint;
    public int vignette;
    public int grain;
    public int sharpen;
    public boolean toggled;
    /** Set when a setting changed and the derived state must be worked out again (update()). */
    public boolean needsUpdate;
    public int rangeStart;
    public int rangeEnd = Integer.MAX_VALUE;
    public boolean rangeReversed;
    /** The tilt-shift blur: TILT_SHIFT_OFF, _RADIAL (round focus) or _LINEAR (focus band). */
    public int tiltShiftMode = TILT_SHIFT_OFF;
    public static final int TILT_SHIFT_OFF = 0;
    public static final int TILT_SHIFT_RADIAL = 1;
    public static final int TILT_SHIFT_LINEAR = 2;
    private float strength = 1.0f;
    private static int program;
    private static FloatBuffer quad;

    public PhotoFilter(FilterPreset preset, FilterType filterType, UniformBinder binder) {
        this.filterId = preset.id;
        this.filterType = filterType;
        this.binder = binder;
    }

    public PhotoFilter(Parcel parcel) {
        this.filterId = parcel.readInt();
        this.filterType = FilterType.valueOf(parcel.readString());
        this.binder = FilterFactory.create(FilterPreset.fromId(this.filterId));
        this.intensity = parcel.readInt();
        this.value = parcel.readInt();
        this.flag = parcel.readInt() == 1;
        if (parcel.readInt() == 1) {
            this.matrix = new Matrix4();
            parcel.readFloatArray(this.matrix.values);
        }
        this.level = parcel.readInt();
        this.tint = parcel.readInt();
        this.vignette = parcel.readInt();
        this.grain = parcel.readInt();
        this.sharpen = parcel.readInt();
        this.toggled = parcel.readInt() == 1;
        this.rangeStart = parcel.readInt();
        this.rangeEnd = parcel.readInt();
        this.rangeReversed = parcel.readInt() == 1;
        this.tiltShiftMode = parcel.readInt();
        update();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.filterId);
        parcel.writeString(this.filterType.name());
        parcel.writeInt(this.intensity);
        parcel.writeInt(this.value);
        parcel.writeInt(this.flag ? 1 : 0);
        parcel.writeInt(this.matrix != null ? 1 : 0);
        if (this.matrix != null) {
            parcel.writeFloatArray(this.matrix.values);
        }
        parcel.writeInt(this.level);
        parcel.writeInt(this.tint);
        parcel.writeInt(this.vignette);
        parcel.writeInt(this.grain);
        parcel.writeInt(this.sharpen);
        parcel.writeInt(this.toggled ? 1 : 0);
        parcel.writeInt(this.rangeStart);
        parcel.writeInt(this.rangeEnd);
        parcel.writeInt(this.rangeReversed ? 1 : 0);
        parcel.writeInt(this.tiltShiftMode);
    }

    /** Marks the filter as changed, so its group renders it again instead of reusing its output. */
    public void markChanged() {
        enable();
    }

    /** Works out the strength from the intensity and level again, then marks the filter changed. */
    public void update() {
        this.strength = Math.max(0, Math.min(100, this.intensity)) / 100.0f;
        this.needsUpdate = false;
        markChanged();
    }

    public void setIntensity(float intensity) {
        this.intensity = Math.round(intensity);
        update();
    }

    public void setValue(int value) {
        this.value = value;
        markChanged();
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
        markChanged();
    }

    public void setGrain(int grain) {
        this.grain = grain;
        this.needsUpdate = true;
        markChanged();
    }

    public void setMatrix(Matrix4 matrix) {
        this.matrix = matrix != null ? new Matrix4(matrix) : null;
        markChanged();
    }

    /** The horizontal span (in pixels) of the view this filter covers; reversed when it is the incoming one. */
    public void setRange(int start, int end, boolean reversed) {
        this.rangeStart = start;
        this.rangeEnd = end;
        this.rangeReversed = reversed;
        markChanged();
    }

    public float getStrength() {
        return this.strength;
    }

    @Override
    public void render(Renderer renderer, Texture src, FrameBuffer dst) {
        if (this.needsUpdate) {
            update();
        }
        copy(src, dst);
        disable();
    }

    /** Draws src over the whole of dst unchanged (the stand-in for the filters' colour shaders). */
    public static void copy(Texture src, FrameBuffer dst) {
        if (program == 0 || !GLES20.glIsProgram(program)) {
            program = createProgram();
            quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            quad.put(QUAD).position(0);
        }
        // 36160 is GL_FRAMEBUFFER, 33984 GL_TEXTURE0, 3553 GL_TEXTURE_2D, 5126 GL_FLOAT, 5 GL_TRIANGLE_STRIP.
        GLES20.glBindFramebuffer(36160, dst.getFrameBufferId());
        GLES20.glViewport(0, 0, dst.getWidth(), dst.getHeight());
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, src.getId());
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "image"), 0);
        int position = GLES20.glGetAttribLocation(program, "position");
        int texCoord = GLES20.glGetAttribLocation(program, "texCoord");
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 2, 5126, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, 5126, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    private static int createProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
