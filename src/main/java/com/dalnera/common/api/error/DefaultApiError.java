package com.dalnera.common.api.error;

public class DefaultApiError {
}
