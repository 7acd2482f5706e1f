// SHELL
package com.dalnera.common.ui.widget.viewstub;

public final class LazyView<T extends android.view.View> {
}
