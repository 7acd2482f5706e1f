package com.facebook.videocodec.effects.common.renderer;

import android.content.res.Resources;

import com.facebook.gl.GlContext;
import com.facebook.gl.GlProgram;
import com.facebook.video.gl.common.GlUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the effects renderer's shared GL resources
 * (com.facebook.videocodec.effects.common.renderer.EffectsResources), outside code that no registry
 * serves: it builds shader programs from raw resources on the current GL context and deletes them
 * on release. No renderer is rebuilt here; this only compiles what it is given.
 */
public final class EffectsResources {
    private final Resources resources;
    private final List<GlProgram> programs = new ArrayList<>();
    public GlContext glContext;

    public EffectsResources(Resources resources) {
        this.resources = resources;
    }

    /** Compiles the vertex and fragment shaders of the two raw resources into one program. */
    public GlProgram createProgram(int vertexRes, int fragmentRes, boolean externalTexture) {
        String fragment = read(fragmentRes);
        if (externalTexture) {
            fragment = "#extension GL_OES_EGL_image_external : require\n" + fragment.replace("sampler2D", "samplerExternalOES");
        }
        GlProgram program = new GlProgram(GlUtil.createProgram(read(vertexRes), fragment));
        programs.add(program);
        return program;
    }

    public void release() {
        for (GlProgram program : programs) {
            program.release();
        }
        programs.clear();
    }

    private String read(int res) {
        try (InputStream in = resources.openRawResource(res)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read shader resource " + res, e);
        }
    }
}
