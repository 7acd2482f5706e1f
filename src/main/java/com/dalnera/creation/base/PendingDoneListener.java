// SHELL
package com.dalnera.creation.base;

public interface PendingDoneListener {
}
