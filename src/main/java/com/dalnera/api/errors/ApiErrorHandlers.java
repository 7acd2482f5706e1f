package com.dalnera.api.errors;

// SHELL
public class ApiErrorHandlers {
}
