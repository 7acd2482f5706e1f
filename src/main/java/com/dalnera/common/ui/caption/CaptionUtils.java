// SHELL
package com.dalnera.common.ui.caption;

public final class CaptionUtils {
}
