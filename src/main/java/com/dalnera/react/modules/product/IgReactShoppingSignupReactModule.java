package com.dalnera.react.modules.product;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The native side of the React shopping signup: it reports the user's shopping onboarding status
 * and puts the previous status back when the signup call fails.
 */
public class IgReactShoppingSignupReactModule extends ReactContextBaseJavaModule {
    public IgReactShoppingSignupReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
