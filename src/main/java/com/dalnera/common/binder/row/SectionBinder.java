package com.dalnera.common.binder.row;

public abstract class SectionBinder <M, S> {
}
