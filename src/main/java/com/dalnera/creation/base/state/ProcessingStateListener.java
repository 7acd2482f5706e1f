// SHELL
package com.dalnera.creation.base.state;

public interface ProcessingStateListener {
}
