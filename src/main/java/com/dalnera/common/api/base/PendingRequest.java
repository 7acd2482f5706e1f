package com.dalnera.common.api.base;

public class PendingRequest {
}
