// SHELL
package com.dalnera.ui.emptystate;

public class EmptyMessageAdapter {
}
