package com.dalnera.api.form;

// SHELL
public enum FormField {
}
