// SHELL
package com.dalnera.common.ui.widget.imageview;

public interface ImageListener {
}
