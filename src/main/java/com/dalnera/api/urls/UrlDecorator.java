package com.dalnera.api.urls;

// SHELL
public class UrlDecorator {
}
