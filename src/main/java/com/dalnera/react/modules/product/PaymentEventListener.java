/*
 * Forwards payment status events to JavaScript. Each event's paymentId, status and errorMessage
 * are copied into a map under the keys paymentID, status and errorMessage, and the map is emitted
 * as IGPaymentProcessEvent through the React Native device event emitter.
 */
package com.dalnera.react.modules.product;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.bridge.ch;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.dalnera.business.payment.PaymentStatusEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class PaymentEventListener implements EventReceiver {
    final IgReactPaymentModule module;

    PaymentEventListener(IgReactPaymentModule module) {
        this.module = module;
    }

    @Override
    public final void onEvent(Event event) {
        // Any Event that is not a PaymentStatusEvent reaching this receiver throws
        // ClassCastException here.
        PaymentStatusEvent statusEvent = (PaymentStatusEvent) event;
        ch params = new WritableNativeMap();
        params.putString("paymentID", statusEvent.paymentId);
        params.putString("status", statusEvent.status);
        params.putString("errorMessage", statusEvent.errorMessage);
        this.module.mReactApplicationContext.a(RCTDeviceEventEmitter.class).emit("IGPaymentProcessEvent", params);
    }
}
