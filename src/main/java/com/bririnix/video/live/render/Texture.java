/*
 * Generates one texture name, binds it on the given target and sets its filtering and wrapping
 * parameters; delete frees that name.
 */
package com.bririnix.video.live.render;

import android.opengl.GLES20;

import com.facebook.video.gl.common.GlUtil;

public final class Texture {
    public int id;

    public Texture(int target) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GlUtil.checkGlError("glGenTextures");
        int textureId = ids[0];
        // This leaves a texture unit active and the new texture bound as a side effect;
        // TextureDrawer.draw selects its own unit before binding.
        GLES20.glActiveTexture(33985);
        GLES20.glBindTexture(target, textureId);
        GlUtil.checkGlError("glBindTexture " + textureId);
        GLES20.glTexParameterf(target, 10241, 9728.0f);
        GLES20.glTexParameterf(target, 10240, 9729.0f);
        GLES20.glTexParameteri(target, 10242, 33071);
        GLES20.glTexParameteri(target, 10243, 33071);
        GlUtil.checkGlError("glTexParameter");
        this.id = textureId;
    }

    public final void delete() {
        GLES20.glDeleteTextures(1, new int[]{this.id}, 0);
        GlUtil.checkGlError("glDeleteTextures");
    }
}
