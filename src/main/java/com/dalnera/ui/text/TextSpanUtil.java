// SHELL
package com.dalnera.ui.text;

public final class TextSpanUtil {
}
