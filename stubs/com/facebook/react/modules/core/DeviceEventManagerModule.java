package com.facebook.react.modules.core;

/**
 * Stand-in for React Native's device event module (com.facebook.react.modules.core.DeviceEventManagerModule),
 * outside code that no registry serves; the React Native bridge itself is not part of this build.
 */
public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    /** Sends named events to JavaScript. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
