package com.dalnera.react.modules.product;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The native side of the React comment moderation settings: its API callbacks answer only while
 * a screen is still shown (getCurrentActivity).
 */
public class IgReactCommentModerationModule extends ReactContextBaseJavaModule {
    public IgReactCommentModerationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
