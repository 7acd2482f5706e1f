package com.dalnera.business.payments;

// SHELL
public class PaymentsWebViewActivity extends android.support.v4.app.FragmentActivity {
}
