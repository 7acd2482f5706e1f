// SHELL
package com.dalnera.ui.widget.tooltippopup;

public class TooltipConfig {
}
