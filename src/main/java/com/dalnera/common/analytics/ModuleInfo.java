package com.dalnera.common.analytics;

public interface ModuleInfo {
}
