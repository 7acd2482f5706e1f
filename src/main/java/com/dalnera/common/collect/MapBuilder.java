package com.dalnera.common.collect;

public class MapBuilder {
}
