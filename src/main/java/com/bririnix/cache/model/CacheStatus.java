// SHELL
package com.bririnix.cache.model;

public enum CacheStatus {
}
