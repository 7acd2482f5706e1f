/*
 * Clears the output framebuffer to a vertical gradient without reading the source texture: the
 * scissor box is stepped over 64 horizontal bands, each cleared to one colour mixed between
 * topColor and bottomColor at its midpoint, and the filter then disables itself.
 */
package com.dalnera.creation.photo.edit.filter;

import android.graphics.Color;
import android.opengl.GLES20;

import com.bririnix.filterkit.filter.BaseFilter;
import com.bririnix.filterkit.gl.FrameBuffer;
import com.bririnix.filterkit.texture.Texture;
import com.bririnix.filterkit.render.Renderer;

/**
 * Fills the output with a vertical gradient from topColor to bottomColor: the background behind a
 * photo that does not fill the frame. Drawn in horizontal bands.
 */
public class ImageGradientFilter extends BaseFilter {
    private static final int BANDS = 64;

    public final int topColor;
    public final int bottomColor;

    public ImageGradientFilter(int topColor, int bottomColor) {
        this.topColor = topColor;
        this.bottomColor = bottomColor;
    }

    @Override
    public void render(Renderer renderer, Texture src, FrameBuffer dst) {
        int width = dst.getWidth();
        int height = dst.getHeight();
        // 36160 is GL_FRAMEBUFFER, 3089 GL_SCISSOR_TEST and 16384 GL_COLOR_BUFFER_BIT.
        GLES20.glBindFramebuffer(36160, dst.getFrameBufferId());
        GLES20.glEnable(3089);
        for (int band = 0; band < BANDS; band++) {
            // GL scissor rows count up from the bottom, so band 0 is the top strip; with height
            // 100, band 0 spans rows 99 to 100 and band 63 spans 0 to 2, and neighbouring bands
            // share edges so no row is missed.
            int bottom = height - (band + 1) * height / BANDS;
            int top = height - band * height / BANDS;
            // The band's midpoint, so band 0 is nearly pure topColor (t = 0.5/64).
            float t = (band + 0.5f) / BANDS;
            GLES20.glScissor(0, bottom, width, top - bottom);
            GLES20.glClearColor(mix(Color.red(this.topColor), Color.red(this.bottomColor), t),
                    mix(Color.green(this.topColor), Color.green(this.bottomColor), t),
                    mix(Color.blue(this.topColor), Color.blue(this.bottomColor), t), 1.0f);
            GLES20.glClear(16384);
        }
        GLES20.glDisable(3089);
        disable();
    }

    /**
     * Linear mix of one 0-255 channel, scaled to the 0-1 range glClearColor takes; from 255 to 0
     * at t 0.5 gives 0.5.
     */
    private static float mix(int from, int to, float t) {
        return (from + (to - from) * t) / 255.0f;
    }
}
