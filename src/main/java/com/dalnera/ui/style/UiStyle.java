// SHELL
package com.dalnera.ui.style;

public class UiStyle {
}
