// SHELL
package com.dalnera.common.util.executor;

public final class TaskExecutors {
}
