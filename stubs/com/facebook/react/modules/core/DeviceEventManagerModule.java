package com.facebook.react.modules.core;

/** SHELL */
public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
    }
}
