// SHELL
package com.dalnera.ui.snackbar;

public class SnackBarHolder {
}
