package com.dalnera.common.storage.cache;

public class CacheDirectories {
}
