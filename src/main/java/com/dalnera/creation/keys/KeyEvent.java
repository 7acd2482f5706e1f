// SHELL
package com.dalnera.creation.keys;

public class KeyEvent {
}
