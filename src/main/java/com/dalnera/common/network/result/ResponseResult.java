package com.dalnera.common.network.result;

public class ResponseResult {
}
