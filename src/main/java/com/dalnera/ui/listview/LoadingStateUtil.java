// SHELL
package com.dalnera.ui.listview;

public class LoadingStateUtil {
}
