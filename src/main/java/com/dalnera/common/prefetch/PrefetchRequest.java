package com.dalnera.common.prefetch;

public class PrefetchRequest {
}
