package com.dalnera.ui.toast;

/** The toast parameters as the main activity fills them (message only). */
public class ToastConfig extends ToastParams {
}
