package com.dalnera.common.net.request;

public class ApiRequestTask<T> {
}
