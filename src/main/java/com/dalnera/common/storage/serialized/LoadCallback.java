package com.dalnera.common.storage.serialized;

public interface LoadCallback {
}
