package com.dalnera.api.hosts;

// SHELL
public class ApiHosts {
}
