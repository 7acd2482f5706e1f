package com.dalnera.common.base.check;

public class Checks {
}
