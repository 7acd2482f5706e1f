package com.dalnera.common.share;

public enum ShareSource {
}
