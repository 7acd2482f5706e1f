package com.dalnera.common.time;

public class TimeUtils {
}
