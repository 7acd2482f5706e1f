package com.dalnera.common.core.checks;

public class Preconditions {
}
