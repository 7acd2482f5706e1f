// SHELL
package com.dalnera.creation.state;

public enum CreationState {
}
