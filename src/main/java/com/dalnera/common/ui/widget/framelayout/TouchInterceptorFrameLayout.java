// SHELL
package com.dalnera.common.ui.widget.framelayout;

public class TouchInterceptorFrameLayout extends android.widget.FrameLayout {
}
