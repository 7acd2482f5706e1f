package com.dalnera.react.modules.product;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.dalnera.business.payment.PaymentStatusEvent;
import com.dalnera.common.events.EventBus;

/**
 * The native side of the React payment screens: from its creation it forwards each payment status
 * event of the event bus to JavaScript.
 */
public class IgReactPaymentModule extends ReactContextBaseJavaModule {
    public IgReactPaymentModule(ReactApplicationContext reactContext) {
        super(reactContext);
        EventBus.instance.register(PaymentStatusEvent.class, new PaymentEventListener(this));
    }
}
