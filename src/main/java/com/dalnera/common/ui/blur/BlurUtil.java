// SHELL
package com.dalnera.common.ui.blur;

public final class BlurUtil {
}
