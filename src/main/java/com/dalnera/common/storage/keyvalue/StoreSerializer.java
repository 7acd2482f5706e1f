package com.dalnera.common.storage.keyvalue;

public interface StoreSerializer {
}
