// SHELL
package com.dalnera.common.util.system;

public final class DeviceCapabilities {
}
