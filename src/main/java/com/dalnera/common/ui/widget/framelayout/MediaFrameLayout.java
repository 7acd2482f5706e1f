// SHELL
package com.dalnera.common.ui.widget.framelayout;

public class MediaFrameLayout extends android.widget.FrameLayout {
}
