package com.dalnera.api.request;

// SHELL
public class JsonResponseParser<T> {
}
