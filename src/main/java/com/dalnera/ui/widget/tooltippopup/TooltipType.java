// SHELL
package com.dalnera.ui.widget.tooltippopup;

public enum TooltipType {
}
