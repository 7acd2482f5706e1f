// SHELL
package com.dalnera.common.util.component;

public final class EnableComponentUtil {
}
