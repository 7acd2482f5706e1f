package com.dalnera.api.base;

// SHELL
public interface TimestampedResponse {
}
