package com.bririnix.notifications.push;

/**
 * The push handlers by kind, as the video call code names them: the same registry as PushClient
 * (PushHandlerRegistry.register is PushClient.register).
 */
public final class PushHandlerRegistry extends PushClient {
    private PushHandlerRegistry() {
    }
}
