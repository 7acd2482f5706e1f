package com.dalnera.common.broadcast;

public class BroadcastManagerFactory {
}
