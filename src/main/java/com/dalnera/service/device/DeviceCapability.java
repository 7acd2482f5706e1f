package com.dalnera.service.device;

/** SHELL28 */
public class DeviceCapability {
}
