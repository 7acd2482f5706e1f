package com.bririnix.filterkit.filter;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Parcel;
import android.os.Parcelable;
import com.bririnix.filterkit.context.FilterContext;
import com.bririnix.filterkit.gl.FrameBuffer;
import com.bririnix.filterkit.render.Renderer;
import com.bririnix.filterkit.shader.ShaderProgram;
import com.bririnix.filterkit.texture.Texture;
import com.bririnix.filterkit.texture.Viewport;
import com.dalnera.common.math.Matrix4;

/**
 * Draws its input unchanged but placed by a transform (pinch zoom, a sticker's region) and at an
 * opacity, with premultiplied alpha. The program is made on the first draw and freed by
 * releaseResources.
 */
public class IdentityFilter implements IgFilter {
    public static final Parcelable.Creator<IdentityFilter> CREATOR = new IdentityFilterCreator();

    private static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec2 inputTextureCoordinate;\n"
            + "uniform mat4 uTransform;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "  gl_Position = uTransform * position;\n"
            + "  textureCoordinate = inputTextureCoordinate;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D image;\n"
            + "uniform float uOpacity;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(image, textureCoordinate) * uOpacity;\n"
            + "}\n";

    public boolean enabled = true;
    public int index;
    public float opacity = 1.0f;
    private final float[] transform = new float[16];
    private ShaderProgram program;

    public IdentityFilter() {
        Matrix.setIdentityM(transform, 0);
    }

    public IdentityFilter(Parcel in) {
        enabled = in.readInt() == 1;
        index = in.readInt();
        opacity = in.readFloat();
        in.readFloatArray(transform);
    }

    public void setTransform(Matrix4 matrix) {
        setTransformMatrix(matrix.values);
    }

    public void setTransformMatrix(float[] matrix) {
        System.arraycopy(matrix, 0, transform, 0, 16);
    }

    @Override
    public void disable() {
        enabled = false;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onInit(Renderer renderer) {
    }

    @Override
    public void render(Renderer renderer, Texture texture, FrameBuffer frameBuffer) {
        Viewport viewport = new Viewport();
        frameBuffer.getViewport(viewport);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.getFrameBufferId());
        render((FilterContext) renderer, texture, viewport);
    }

    /** Draws into the bound framebuffer over viewport; nothing without a texture. */
    @Override
    public void render(FilterContext context, Texture texture, Viewport viewport) {
        if (texture == null) {
            return;
        }
        if (program == null) {
            program = new ShaderProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        }
        program.use();
        GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program.handle, "uTransform"), 1, false, transform, 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program.handle, "uOpacity"), opacity);
        program.bindSampler("image", 0, texture.getTarget(), texture.getId());
        VideoFilter.Quad.FULL.draw(program.handle);
    }

    @Override
    public void releaseResources(FilterContext context) {
        if (program != null) {
            GLES20.glDeleteProgram(program.handle);
            program = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(index);
        dest.writeFloat(opacity);
        dest.writeFloatArray(transform);
    }
}
