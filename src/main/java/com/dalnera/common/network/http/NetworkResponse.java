package com.dalnera.common.network.http;

public class NetworkResponse {
}
