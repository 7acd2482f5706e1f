package com.dalnera.common.platform.graph;

public class GraphRequestBuilder<T> {
}
