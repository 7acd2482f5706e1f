// SHELL
package com.dalnera.common.ui.drawable;

public final class DrawableUtils {
}
