package com.dalnera.common.storage.serialized;

public class SerializedStore<T> {
}
