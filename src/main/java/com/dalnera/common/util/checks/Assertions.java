// SHELL
package com.dalnera.common.util.checks;

public final class Assertions {
}
