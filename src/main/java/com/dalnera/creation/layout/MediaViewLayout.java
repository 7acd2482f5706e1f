// SHELL
package com.dalnera.creation.layout;

public class MediaViewLayout {
}
