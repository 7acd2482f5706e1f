package com.dalnera.common.time;

public interface Clock {
}
