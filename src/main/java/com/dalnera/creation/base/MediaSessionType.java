// SHELL
package com.dalnera.creation.base;

public enum MediaSessionType {
}
