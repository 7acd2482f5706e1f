package com.dalnera.common.prefetch;

public interface PrefetchListener {
}
