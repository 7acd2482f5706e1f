// SHELL
package com.dalnera.ui.widget.drawing.gl;

public class GLDrawingView extends android.opengl.GLSurfaceView {
    public GLDrawingView(android.content.Context context) {
        super(context);
    }

    public GLDrawingView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
