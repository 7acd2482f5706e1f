package com.dalnera.common.session;

public interface SessionProvider {
}
