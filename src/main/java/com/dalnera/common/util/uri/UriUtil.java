// SHELL
package com.dalnera.common.util.uri;

public final class UriUtil {
}
