// SHELL
package com.dalnera.common.util.packages;

public final class PackageUtil {
}
