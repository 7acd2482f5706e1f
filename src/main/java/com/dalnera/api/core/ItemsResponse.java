package com.dalnera.api.core;

// SHELL
public interface ItemsResponse {
}
