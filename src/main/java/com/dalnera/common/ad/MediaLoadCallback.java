package com.dalnera.common.ad;

public interface MediaLoadCallback {
}
