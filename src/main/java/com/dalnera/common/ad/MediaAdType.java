package com.dalnera.common.ad;

public enum MediaAdType {
    Vod;
}
