// SHELL
package com.dalnera.ui.text;

public class DrawableSpan extends android.text.style.ReplacementSpan {
}
