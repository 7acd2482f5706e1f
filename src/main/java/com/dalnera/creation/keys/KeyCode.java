// SHELL
package com.dalnera.creation.keys;

public enum KeyCode {
}
