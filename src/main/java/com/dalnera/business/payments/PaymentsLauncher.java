package com.dalnera.business.payments;

// SHELL
public class PaymentsLauncher {
}
