/*
 * A BaseInputConnection for the target view, created with fullEditor set to false, that also keeps
 * a reference to the search edit text.
 */
package com.bririnix.direct.ui;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

final class DirectSearchInputConnection extends BaseInputConnection {
    final DirectSearchEditText editText;

    DirectSearchInputConnection(DirectSearchEditText editText, View targetView) {
        super(targetView, false);
        this.editText = editText;
    }
}
