package com.dalnera.common.net.http;

public class ApiTask<T> {
}
