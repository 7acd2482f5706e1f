package com.dalnera.common.network.api;

public enum CachePolicy {
}
