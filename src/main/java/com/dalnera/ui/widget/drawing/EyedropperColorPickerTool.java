// SHELL
package com.dalnera.ui.widget.drawing;

public class EyedropperColorPickerTool {
}
