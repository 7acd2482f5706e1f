package com.dalnera.business.payment;

// SHELL
public class PaymentStatusEvent {
}
