// SHELL
package com.dalnera.common.ui.text;

public final class TextEllipsizer {
}
