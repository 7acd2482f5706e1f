// SHELL
package com.dalnera.ui.text;

public enum TextColorType {
}
