package com.dalnera.react.modules.product;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The native side of the React shopping catalog settings: saving the chosen catalog reports
 * through it (its context shows the failure toast).
 */
public class IgReactShoppingCatalogSettingsModule extends ReactContextBaseJavaModule {
    public IgReactShoppingCatalogSettingsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
