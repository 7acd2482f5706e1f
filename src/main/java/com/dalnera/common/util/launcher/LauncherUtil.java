// SHELL
package com.dalnera.common.util.launcher;

public final class LauncherUtil {
}
