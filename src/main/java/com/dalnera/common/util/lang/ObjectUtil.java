// SHELL
package com.dalnera.common.util.lang;

public final class ObjectUtil {
}
