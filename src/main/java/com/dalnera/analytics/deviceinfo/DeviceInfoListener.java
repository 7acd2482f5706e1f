package com.dalnera.analytics.deviceinfo;

// SHELL
public class DeviceInfoListener {
}
