// SHELL
package com.dalnera.ui.state;

public class UiStateListener {
}
