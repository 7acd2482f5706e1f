package com.dalnera.ui.text;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/** A link in text that opens its address (a help page) in the app that views it. */
public class UriClickableSpan extends ClickableSpan {
    private final Uri uri;

    public UriClickableSpan(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_VIEW, this.uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            widget.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing on the device views this address; the tap does nothing.
        }
    }
}
