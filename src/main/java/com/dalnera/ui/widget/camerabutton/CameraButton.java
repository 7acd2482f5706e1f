// SHELL
package com.dalnera.ui.widget.camerabutton;

public class CameraButton extends android.view.View {
    public CameraButton(android.content.Context context) {
        super(context);
    }

    public CameraButton(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
