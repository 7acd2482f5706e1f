// SHELL
package com.dalnera.common.ui.widget.imageview;

public class IgImageView extends android.widget.ImageView {
}
