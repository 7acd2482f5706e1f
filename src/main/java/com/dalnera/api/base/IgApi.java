package com.dalnera.api.base;

// SHELL
public class IgApi<T> {
}
