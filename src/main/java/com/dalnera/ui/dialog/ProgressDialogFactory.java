// SHELL
package com.dalnera.ui.dialog;

public class ProgressDialogFactory {
}
