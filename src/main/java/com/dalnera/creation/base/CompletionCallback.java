package com.dalnera.creation.base;

public interface CompletionCallback {
}
