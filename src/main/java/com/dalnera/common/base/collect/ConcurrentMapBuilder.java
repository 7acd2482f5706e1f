package com.dalnera.common.base.collect;

public class ConcurrentMapBuilder {
}
