package com.bririnix.filterkit.filter;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.Matrix;
import com.bririnix.filterkit.context.RenderContext;
import com.bririnix.filterkit.gl.FrameBuffer;
import com.bririnix.filterkit.render.Renderer;
import com.bririnix.filterkit.shader.ShaderProgram;
import com.bririnix.filterkit.texture.Texture;
import com.bririnix.filterkit.texture.Viewport;
import com.dalnera.common.math.Matrix4;
import com.dalnera.util.creation.VertexData;
import com.dalnera.util.creation.VideoTransform;
import java.nio.FloatBuffer;

/**
 * A one-pass GL filter of a FilterPreset: it draws its input texture into a frame buffer through
 * the preset's shader, placed by the video transform (scale and rotation), the canvas matrix and,
 * for OES input, the texture matrix, and blended with the plain input by level (0 to 100). An
 * optional vertical gradient fills the frame behind the video. setup() builds the program on
 * the GL thread; subclasses add attributes and uniforms in loadLocations and the draw hooks.
 */
public class VideoFilter extends BaseFilter {
    /** The full-frame quad as a triangle strip, with its texture coordinates. */
    public static final class Quad {
        public static final Quad FULL = new Quad();
        public final FloatBuffer positions = VertexData.toFloatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
        public final FloatBuffer textureCoords = VertexData.toFloatBuffer(VertexData.textureCoordinates(0));

        /** Draws the quad with the program's "position" and "inputTextureCoordinate". */
        public void draw(int program) {
            int position = GLES20.glGetAttribLocation(program, "position");
            int texCoord = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
            GLES20.glEnableVertexAttribArray(position);
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, positions);
            GLES20.glEnableVertexAttribArray(texCoord);
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 8, textureCoords);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(position);
            GLES20.glDisableVertexAttribArray(texCoord);
        }
    }

    private static final String LUMA = "const vec3 luma = vec3(0.299, 0.587, 0.114);\n";
    private static final String NEIGHBOURS = "vec3 blur(vec2 step) {\n"
            + "  return (texture2D(image, textureCoordinate + vec2(step.x, 0.0)).rgb + texture2D(image, textureCoordinate - vec2(step.x, 0.0)).rgb\n"
            + "    + texture2D(image, textureCoordinate + vec2(0.0, step.y)).rgb + texture2D(image, textureCoordinate - vec2(0.0, step.y)).rgb) * 0.25;\n"
            + "}\n";

    protected final Context context;
    public final FilterPreset preset;
    public final int id;
    public final int filterId;
    private final UniformBinder binder;
    protected final Quad quad = Quad.FULL;
    private final FloatBuffer flippedTextureCoords = VertexData.toFloatBuffer(VertexData.textureCoordinates(4));
    private final Viewport viewport = new Viewport();
    private final float[] canvasMatrix = new float[16];
    private final float[] identity = new float[16];
    private ShaderProgram shader;
    protected int programHandle;
    protected int positionAttribLocation = -1;
    protected int texCoordAttribLocation = -1;
    protected int extraTexCoordAttribLocation = -1;
    /** Reads the input upside down (a mirrored camera). */
    public boolean flipped;
    /** The video's scale and rotation; none leaves the frame as it is. */
    public VideoTransform transform;
    /** The canvas transform last handed to setMatrix. */
    public Matrix4 matrix;
    public int level = 100;
    /** The strength the effect picker last showed for this filter (0 to 100). */
    public int strength = 100;
    public boolean preserveAspect = true;
    public boolean reversed;
    /** The part of the clip (ms) this filter covers when two filters share a clip. */
    public int startTimeMs = Integer.MIN_VALUE;
    public int endTimeMs = Integer.MAX_VALUE;
    private float[] gradientTop;
    private float[] gradientBottom;

    public VideoFilter(Context context, FilterPreset preset) {
        this(context, preset, null);
    }

    public VideoFilter(Context context, FilterPreset preset, UniformBinder binder) {
        this.context = context;
        this.preset = preset;
        this.id = preset.id;
        this.filterId = preset.id;
        this.binder = binder;
        Matrix.setIdentityM(identity, 0);
        Matrix.setIdentityM(canvasMatrix, 0);
    }

    /** Builds the program on the GL thread; again after cleanup. */
    public void setup() {
        if (programHandle != 0) {
            return;
        }
        shader = new ShaderProgram(vertexShader(), fragmentShader());
        programHandle = shader.handle;
        positionAttribLocation = GLES20.glGetAttribLocation(programHandle, "position");
        texCoordAttribLocation = GLES20.glGetAttribLocation(programHandle, "inputTextureCoordinate");
        extraTexCoordAttribLocation = GLES20.glGetAttribLocation(programHandle, "extraTextureCoordinate");
        GLES20.glUseProgram(programHandle);
        for (String name : new String[]{"uScaleMatrix", "uRotationMatrix", "uCanvasMatrix", "transformMatrix"}) {
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(programHandle, name), 1, false, identity, 0);
        }
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programHandle, "uLevel"), 1.0f);
        if (binder != null) {
            binder.bindUniforms(shader);
        }
        loadLocations();
    }

    public int getProgram() {
        return programHandle;
    }

    /** Looks up what a subclass's shader adds; called by setup once the program is linked. */
    protected void loadLocations() {
    }

    /** Frees the program; the next setup builds it again. */
    public void cleanup(RenderContext renderContext) {
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
            shader = null;
        }
    }

    /** A canvas transform for the frame; null for none. */
    public void setMatrix(Matrix4 matrix) {
        System.arraycopy(matrix == null ? identity : matrix.values, 0, canvasMatrix, 0, 16);
    }

    public void setTimeRange(int startTimeMs, int endTimeMs) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    /** Fills the frame behind the video from topColor down to bottomColor (ARGB). */
    public void setGradientColors(int topColor, int bottomColor) {
        gradientTop = toVec4(topColor);
        gradientBottom = toVec4(bottomColor);
    }

    private static float[] toVec4(int color) {
        return new float[]{Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f};
    }

    @Override
    public void render(Renderer renderer, Texture src, FrameBuffer dst) {
        setup();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, dst.getFrameBufferId());
        dst.getViewport(viewport);
        GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
        if (binder != null) {
            binder.apply(shader, src, null);
        }
        shader.use();
        setMatrix4("uScaleMatrix", transform != null && preserveAspect ? transform.scaleMatrix : null);
        setMatrix4("uRotationMatrix", transform != null ? transform.rotationMatrix : null);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(programHandle, "uCanvasMatrix"), 1, false, canvasMatrix, 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programHandle, "uLevel"), Math.max(0, Math.min(100, level)) / 100f);
        shader.bindSampler("image", 0, src.getTarget(), src.getId());
        int background = GLES20.glGetUniformLocation(programHandle, "uBackground");
        if (gradientTop != null) {
            GLES20.glUniform4fv(GLES20.glGetUniformLocation(programHandle, "uGradientTop"), 1, gradientTop, 0);
            GLES20.glUniform4fv(GLES20.glGetUniformLocation(programHandle, "uGradientBottom"), 1, gradientBottom, 0);
            GLES20.glUniform1f(background, 1.0f);
            draw(src, dst);
        }
        GLES20.glUniform1f(background, 0.0f);
        draw(src, dst);
    }

    private void draw(Texture src, FrameBuffer dst) {
        onBeforeDraw(src, dst);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        onAfterDraw(src, dst);
    }

    private void setMatrix4(String name, FloatBuffer values) {
        int location = GLES20.glGetUniformLocation(programHandle, name);
        if (values == null) {
            GLES20.glUniformMatrix4fv(location, 1, false, identity, 0);
        } else {
            GLES20.glUniformMatrix4fv(location, 1, false, values);
            values.position(0);
        }
    }

    /** Points the quad's attributes at their data. */
    protected void onBeforeDraw(Texture src, FrameBuffer dst) {
        GLES20.glEnableVertexAttribArray(positionAttribLocation);
        GLES20.glVertexAttribPointer(positionAttribLocation, 2, GLES20.GL_FLOAT, false, 8, quad.positions);
        GLES20.glEnableVertexAttribArray(texCoordAttribLocation);
        GLES20.glVertexAttribPointer(texCoordAttribLocation, 2, GLES20.GL_FLOAT, false, 8, flipped ? flippedTextureCoords : quad.textureCoords);
        if (extraTexCoordAttribLocation != -1) {
            GLES20.glEnableVertexAttribArray(extraTexCoordAttribLocation);
            GLES20.glVertexAttribPointer(extraTexCoordAttribLocation, 2, GLES20.GL_FLOAT, false, 8, quad.textureCoords);
        }
    }

    protected void onAfterDraw(Texture src, FrameBuffer dst) {
        GLES20.glDisableVertexAttribArray(positionAttribLocation);
        GLES20.glDisableVertexAttribArray(texCoordAttribLocation);
        if (extraTexCoordAttribLocation != -1) {
            GLES20.glDisableVertexAttribArray(extraTexCoordAttribLocation);
        }
    }

    private boolean isFrame() {
        return preset == FilterPreset.FADEFRAME || preset == FilterPreset.CIRCLEFRAME || preset == FilterPreset.SQUAREFRAME;
    }

    private String vertexShader() {
        boolean frame = isFrame();
        return "attribute vec4 position;\n"
                + "attribute vec2 inputTextureCoordinate;\n"
                + (frame ? "attribute vec2 maskingTextureCoordinate;\nvarying vec2 maskCoordinate;\n" : "")
                + "uniform mat4 uScaleMatrix;\nuniform mat4 uRotationMatrix;\nuniform mat4 uCanvasMatrix;\n"
                + "uniform mat4 transformMatrix;\nuniform float uBackground;\n"
                + "varying vec2 textureCoordinate;\n"
                + "void main() {\n"
                + "  gl_Position = uBackground > 0.5 ? position : uCanvasMatrix * uScaleMatrix * uRotationMatrix * position;\n"
                + "  textureCoordinate = (transformMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;\n"
                + (frame ? "  maskCoordinate = maskingTextureCoordinate;\n" : "")
                + "}\n";
    }

    /** The preset's effect: takes the input colour `color`, sets `result`. */
    private String fragmentShader() {
        boolean oes = preset == FilterPreset.OES;
        String declarations = "";
        String effect;
        switch (preset.filterType) {
            case PRESET_COLOR:
                declarations = "uniform float uSatBlendPow;\nuniform vec4 uInnerTint;\nuniform vec4 uOuterTint;\n"
                        + "uniform float uInnerRadius;\nuniform float uOuterRadius;\nuniform float uHighPass;\n"
                        + "uniform vec4 uInputImageSize;\n" + LUMA + NEIGHBOURS;
                effect = "  vec3 graded = mix(vec3(dot(color.rgb, luma)), color.rgb, uSatBlendPow);\n"
                        + "  float d = distance(textureCoordinate, vec2(0.5)) * 2.0;\n"
                        + "  graded *= mix(uInnerTint, uOuterTint, smoothstep(uInnerRadius, uOuterRadius, d)).rgb;\n"
                        + "  graded += (color.rgb - blur(uInputImageSize.zw)) * uHighPass;\n"
                        + "  vec4 result = vec4(clamp(graded, 0.0, 1.0), color.a);\n";
                break;
            case ENHANCE:
                declarations = "uniform vec4 uTextureSize;\nuniform float uHighPass;\nuniform float uSaturation;\n"
                        + "uniform float uContrast;\nuniform float uBrightness;\n" + LUMA + NEIGHBOURS;
                effect = "  vec3 c = (color.rgb + uBrightness - 0.5) * (1.0 + uContrast) + 0.5;\n"
                        + "  c = mix(vec3(dot(c, luma)), c, 1.0 + uSaturation);\n"
                        + "  c += (color.rgb - blur(uTextureSize.zw)) * uHighPass;\n"
                        + "  vec4 result = vec4(clamp(c, 0.0, 1.0), color.a);\n";
                break;
            default:
                if (preset == FilterPreset.YUV) {
                    effect = "  vec4 result = vec4(dot(color.rgb, vec3(0.299, 0.587, 0.114)),\n"
                            + "    dot(color.rgb, vec3(-0.169, -0.331, 0.5)) + 0.5, dot(color.rgb, vec3(0.5, -0.419, -0.081)) + 0.5, 1.0);\n";
                } else if (preset == FilterPreset.PIXELATED) {
                    effect = "  vec4 result = texture2D(image, (floor(textureCoordinate * 48.0) + 0.5) / 48.0);\n";
                } else if (isFrame()) {
                    declarations = "varying vec2 maskCoordinate;\n";
                    String alpha = preset == FilterPreset.CIRCLEFRAME
                            ? "1.0 - smoothstep(0.48, 0.5, distance(maskCoordinate, vec2(0.5)))"
                            : preset == FilterPreset.FADEFRAME
                            ? "smoothstep(0.0, 0.15, min(min(maskCoordinate.x, 1.0 - maskCoordinate.x), min(maskCoordinate.y, 1.0 - maskCoordinate.y)))"
                            : "1.0";
                    effect = "  vec4 result = color * (" + alpha + ");\n";
                } else {
                    effect = "  vec4 result = color;\n";
                }
                break;
        }
        return (oes ? "#extension GL_OES_EGL_image_external : require\n" : "")
                + "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + (oes ? "uniform samplerExternalOES image;\n" : "uniform sampler2D image;\n")
                + "uniform float uLevel;\nuniform float uBackground;\nuniform vec4 uGradientTop;\nuniform vec4 uGradientBottom;\n"
                + declarations
                + "void main() {\n"
                + "  if (uBackground > 0.5) {\n"
                + "    gl_FragColor = mix(uGradientBottom, uGradientTop, textureCoordinate.y);\n"
                + "    return;\n"
                + "  }\n"
                + "  vec4 color = texture2D(image, textureCoordinate);\n"
                + effect
                + "  gl_FragColor = " + (isFrame() ? "result" : "mix(color, result, uLevel)") + ";\n"
                + "}\n";
    }
}
