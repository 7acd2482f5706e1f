// SHELL
package com.dalnera.ui.widget.slideouticon;

public class SlideOutIconConfig {
}
