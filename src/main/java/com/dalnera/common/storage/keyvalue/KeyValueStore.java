package com.dalnera.common.storage.keyvalue;

public class KeyValueStore<T> {
}
