package com.dalnera.api.request;

// SHELL
public class ApiResponseParser<T> {
}
