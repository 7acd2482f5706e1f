// SHELL
package com.dalnera.common.util.app;

public final class AppStateUtil {
}
