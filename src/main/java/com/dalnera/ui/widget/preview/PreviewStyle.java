// SHELL
package com.dalnera.ui.widget.preview;

public enum PreviewStyle {
}
