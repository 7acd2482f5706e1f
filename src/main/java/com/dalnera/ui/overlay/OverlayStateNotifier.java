// SHELL
package com.dalnera.ui.overlay;

public class OverlayStateNotifier {
}
