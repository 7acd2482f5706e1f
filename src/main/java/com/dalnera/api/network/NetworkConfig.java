package com.dalnera.api.network;

// SHELL
public class NetworkConfig {
}
