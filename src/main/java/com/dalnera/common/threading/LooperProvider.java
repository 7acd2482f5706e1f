package com.dalnera.common.threading;

public class LooperProvider {
}
