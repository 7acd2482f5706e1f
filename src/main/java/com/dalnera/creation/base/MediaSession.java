// SHELL
package com.dalnera.creation.base;

public class MediaSession {
}
