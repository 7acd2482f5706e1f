// SHELL
package com.dalnera.ui.widget.bouncyufibutton;

public interface BouncyUfiCallback {
}
