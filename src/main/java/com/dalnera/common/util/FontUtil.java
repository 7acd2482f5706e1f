// SHELL
package com.dalnera.common.util;

public final class FontUtil {
}
