// SHELL
package com.dalnera.ui.widget.tooltippopup;

public interface TooltipListener<T> {
}
