// SHELL
package com.dalnera.ui.widget.interactive;

public class DrawableParamsBuilder {
}
