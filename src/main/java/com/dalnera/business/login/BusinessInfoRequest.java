package com.dalnera.business.login;

// SHELL
public class BusinessInfoRequest {
}
