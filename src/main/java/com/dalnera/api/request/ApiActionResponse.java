package com.dalnera.api.request;

// SHELL
public class ApiActionResponse {
}
