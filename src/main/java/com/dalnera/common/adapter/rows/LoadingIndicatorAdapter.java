package com.dalnera.common.adapter.rows;

public class LoadingIndicatorAdapter {
}
