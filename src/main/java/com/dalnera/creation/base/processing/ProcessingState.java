// SHELL
package com.dalnera.creation.base.processing;

public enum ProcessingState {
}
