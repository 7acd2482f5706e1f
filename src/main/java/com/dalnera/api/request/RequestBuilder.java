package com.dalnera.api.request;

// SHELL
public class RequestBuilder<T> {
}
