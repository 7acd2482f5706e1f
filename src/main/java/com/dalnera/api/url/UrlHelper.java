package com.dalnera.api.url;

// SHELL
public class UrlHelper {
}
