package com.dalnera.common.binder;

public interface SectionHost {
}
