// SHELL
package com.dalnera.common.util.concurrent;

public final class ExecutorProvider {
}
