package com.dalnera.react.modules.product;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The native side of the React lead ad form: it opens the advertiser's site or the dialer, and
 * the clicks are logged under it.
 */
public class IgReactLeadAdsModule extends ReactContextBaseJavaModule {
    public IgReactLeadAdsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
