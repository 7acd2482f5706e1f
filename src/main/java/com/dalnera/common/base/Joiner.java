package com.dalnera.common.base;

public class Joiner {
}
