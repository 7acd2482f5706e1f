package com.dalnera.nux.core;

public interface CompletionCallback {
}
