package com.dalnera.react.modules.product;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The native side of the React post insights overlay, which it removes to show the post again.
 */
public class IgReactPostInsightsModule extends ReactContextBaseJavaModule {
    public IgReactPostInsightsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
