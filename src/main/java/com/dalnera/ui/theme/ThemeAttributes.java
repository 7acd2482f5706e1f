// SHELL
package com.dalnera.ui.theme;

public class ThemeAttributes {
}
