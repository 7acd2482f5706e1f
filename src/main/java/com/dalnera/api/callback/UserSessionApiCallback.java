package com.dalnera.api.callback;

// SHELL
public class UserSessionApiCallback {
}
