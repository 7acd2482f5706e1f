package com.dalnera.base.scroll;

// SHELL
public class OffsetListener {
}
