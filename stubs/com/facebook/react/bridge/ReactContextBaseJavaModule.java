package com.facebook.react.bridge;

import android.app.Activity;

/**
 * Stand-in for React Native's native module base (com.facebook.react.bridge.ReactContextBaseJavaModule),
 * outside code that no registry serves; the React Native bridge itself is not part of this build.
 * A module keeps the React application context it was made with and reads the current activity
 * from it.
 */
public abstract class ReactContextBaseJavaModule {
    public final ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.mReactApplicationContext = reactContext;
    }

    /** The activity that shows React content, or null. */
    public final Activity getCurrentActivity() {
        return this.mReactApplicationContext.getCurrentActivity();
    }
}
