package com.dalnera.business.payment;

import com.dalnera.common.events.Event;

/**
 * Posted when a payment changes state (such as "success" or "failed"), for the screens that wait
 * on it.
 */
public final class PaymentStatusEvent implements Event {
    public final String paymentId;
    public final String status;
    /** Why the payment failed, or null. */
    public final String errorMessage;

    public PaymentStatusEvent(String paymentId, String status, String errorMessage) {
        this.paymentId = paymentId;
        this.status = status;
        this.errorMessage = errorMessage;
    }
}
