// SHELL
package com.dalnera.ui.rowbinder;

public class LoadingRowState {
}
