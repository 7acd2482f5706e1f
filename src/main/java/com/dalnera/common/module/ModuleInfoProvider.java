package com.dalnera.common.module;

public interface ModuleInfoProvider {
}
