/*
 * Click handler that empties the holder's edit text and gives it focus, leaving the keyboard
 * alone, between two profiler trace calls that share the start value from the first.
 */
package com.dalnera.nux.registration;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ClearFieldClickListener implements View.OnClickListener {
    final ClearableFieldHolder holder;

    ClearFieldClickListener(ClearableFieldHolder clearableFieldHolder) {
        this.holder = clearableFieldHolder;
    }

    @Override
    public final void onClick(View view) {
        int traceStart = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -188990667);
        this.holder.editText.setText("");
        this.holder.editText.requestFocus();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -254578164, traceStart);
    }
}
