package com.dalnera.api.response;

// SHELL
public class ApiErrorResponse {
}
