package com.bririnix.filterkit.filter;

import android.graphics.Color;
import android.opengl.GLES20;
import android.os.Parcel;
import android.os.Parcelable;
import com.bririnix.filterkit.context.FilterContext;
import com.bririnix.filterkit.gl.FrameBuffer;
import com.bririnix.filterkit.render.Renderer;
import com.bririnix.filterkit.texture.Texture;

/**
 * Covers its input with a colour: the output is the input seen through the colour at the given
 * amount (0 shows the input, 1 only the colour). Made from a parcel; both values are parcelled.
 */
public class OverlayObscureFilter extends BaseFilter {
    public static final Parcelable.Creator<OverlayObscureFilter> CREATOR = new OverlayObscureFilterCreator();

    private final int color;
    private final float amount;
    private final IdentityFilter copy = new IdentityFilter();

    public OverlayObscureFilter(Parcel parcel) {
        this.color = parcel.readInt();
        this.amount = parcel.readFloat();
    }

    @Override
    public void render(Renderer renderer, Texture src, FrameBuffer dst) throws FilterException {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, dst.getFrameBufferId());
        GLES20.glClearColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The copy writes premultiplied colour at its opacity over the cleared colour.
        copy.opacity = 1.0f - amount;
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        copy.render(renderer, src, dst);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void releaseResources(FilterContext context) {
        copy.releaseResources(context);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(color);
        parcel.writeFloat(amount);
    }
}
