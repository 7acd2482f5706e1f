// SHELL
package com.dalnera.common.util.external;

public final class ExternalAppUtil {
}
