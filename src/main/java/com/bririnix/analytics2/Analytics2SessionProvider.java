package com.bririnix.analytics2;

import java.util.UUID;

/**
 * The Analytics2 logging session: one id for the process, made when the logger is built, that
 * every uploaded batch carries beside the user's token.
 */
public final class Analytics2SessionProvider {
    public final Analytics2UserInfo userInfo;
    public final String sessionId = UUID.randomUUID().toString();

    public Analytics2SessionProvider(Analytics2UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
