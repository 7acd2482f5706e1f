// SHELL
package com.dalnera.ui.text;

public enum TextStyle {
}
