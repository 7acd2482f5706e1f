// SHELL
package com.dalnera.ui.widget.drawing;

public interface ColourSelectionListener {
}
