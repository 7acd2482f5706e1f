// SHELL
package com.dalnera.ui.widget.interactive;

public class InteractiveConfig extends DrawableParams {
}
