// SHELL
package com.dalnera.common.ui.colorfilter;

public class ColorFilterAlphaImageView extends android.widget.ImageView {
}
