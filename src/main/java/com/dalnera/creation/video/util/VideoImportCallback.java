// SHELL
package com.dalnera.creation.video.util;

public interface VideoImportCallback {
}
