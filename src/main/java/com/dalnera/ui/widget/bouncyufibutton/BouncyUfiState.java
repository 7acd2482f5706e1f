// SHELL
package com.dalnera.ui.widget.bouncyufibutton;

public class BouncyUfiState {
}
