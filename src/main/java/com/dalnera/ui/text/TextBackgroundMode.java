// SHELL
package com.dalnera.ui.text;

public class TextBackgroundMode {
}
