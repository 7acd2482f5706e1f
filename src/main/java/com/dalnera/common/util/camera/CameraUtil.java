// SHELL
package com.dalnera.common.util.camera;

public final class CameraUtil {
}
