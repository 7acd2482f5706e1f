package com.dalnera.api.errors;

// SHELL
public enum ErrorField {
}
