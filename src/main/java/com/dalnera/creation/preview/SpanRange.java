// SHELL
package com.dalnera.creation.preview;

public interface SpanRange {
}
