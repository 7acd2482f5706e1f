package com.dalnera.common.network;

public class FailedResponse {
}
