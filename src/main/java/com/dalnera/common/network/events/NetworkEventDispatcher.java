package com.dalnera.common.network.events;

public class NetworkEventDispatcher {
}
