package com.dalnera.react.modules.product;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The native side of the React insights screens: it opens the stories insights and media screens
 * and bridges the insights calls to their promises.
 */
public class IgReactInsightsModule extends ReactContextBaseJavaModule {
    public IgReactInsightsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
