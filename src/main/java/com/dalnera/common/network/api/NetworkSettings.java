package com.dalnera.common.network.api;

public class NetworkSettings {
}
