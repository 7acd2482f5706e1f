package com.dalnera.service.settings;

/** SHELL28 */
public class DeviceSettings {
}
