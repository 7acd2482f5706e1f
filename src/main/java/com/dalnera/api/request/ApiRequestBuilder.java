package com.dalnera.api.request;

// SHELL
public class ApiRequestBuilder<T> {
}
