package com.dalnera.common.ad;

public enum VideoType {
    Vod;
}
