package com.dalnera.common.analytics.intf;

public interface j {
}
