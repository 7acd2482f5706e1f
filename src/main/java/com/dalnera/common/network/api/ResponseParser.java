package com.dalnera.common.network.api;

public class ResponseParser<T> {
}
