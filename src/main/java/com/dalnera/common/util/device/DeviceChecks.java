// SHELL
package com.dalnera.common.util.device;

public final class DeviceChecks {
}
