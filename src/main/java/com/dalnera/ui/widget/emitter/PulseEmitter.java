// SHELL
package com.dalnera.ui.widget.emitter;

public class PulseEmitter {
}
