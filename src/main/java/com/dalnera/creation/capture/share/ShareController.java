// SHELL
package com.dalnera.creation.capture.share;

public class ShareController {
}
