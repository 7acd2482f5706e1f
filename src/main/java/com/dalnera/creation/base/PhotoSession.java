// SHELL
package com.dalnera.creation.base;

public class PhotoSession {
}
