// SHELL
package com.dalnera.ui.host;

public class TabHostState {
}
