package com.dalnera.common.adapter;

public interface ItemPrefetchProvider {
}
