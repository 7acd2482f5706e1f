// SHELL
package com.dalnera.ui.widget.interactive;

public class InteractiveConfigBuilder extends DrawableParamsBuilder {
}
