package com.dalnera.api.request;

// SHELL
public class BasicResponse {
}
