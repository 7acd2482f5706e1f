// SHELL
package com.dalnera.common.util.clipboard;

public final class ClipboardUtil {
}
