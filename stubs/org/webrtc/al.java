package org.webrtc;

import android.graphics.Point;
import android.view.View;

/**
 * Stand-in for WebRTC's video view measurer (org.webrtc.al),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. It sizes a view to the
 * space it is given, keeping a frame's aspect ratio when the space is not exact.
 */
public final class al {
    /** How frames are scaled when they match the view's orientation, and when they do not. */
    public int a;
    public int b;

    /** The view's size for the measure specs and the frame size (0 when unknown). */
    public Point a(int widthSpec, int heightSpec, int frameWidth, int frameHeight) {
        int maxWidth = View.getDefaultSize(Integer.MAX_VALUE, widthSpec);
        int maxHeight = View.getDefaultSize(Integer.MAX_VALUE, heightSpec);
        if (frameWidth == 0 || frameHeight == 0 || maxWidth == 0 || maxHeight == 0) {
            return new Point(maxWidth, maxHeight);
        }
        float aspect = frameWidth / (float) frameHeight;
        int width = maxWidth;
        int height = Math.round(width / aspect);
        if (height > maxHeight) {
            height = maxHeight;
            width = Math.round(height * aspect);
        }
        Point size = new Point(width, height);
        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
            size.x = maxWidth;
        }
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
            size.y = maxHeight;
        }
        return size;
    }
}
