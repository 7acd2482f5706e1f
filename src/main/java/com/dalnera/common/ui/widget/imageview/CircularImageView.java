// SHELL
package com.dalnera.common.ui.widget.imageview;

public class CircularImageView extends IgImageView {
}
