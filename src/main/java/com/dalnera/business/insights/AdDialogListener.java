package com.dalnera.business.insights;

// SHELL
public class AdDialogListener {
}
