// SHELL
package com.dalnera.common.util.base;

public final class Throwables {
}
