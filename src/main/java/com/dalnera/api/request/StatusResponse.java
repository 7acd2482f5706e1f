package com.dalnera.api.request;

// SHELL
public class StatusResponse {
}
