package com.dalnera.common.base.util;

public class Optional <T> {
}
