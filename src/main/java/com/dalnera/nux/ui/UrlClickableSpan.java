package com.dalnera.nux.ui;

import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalnera.common.http.web.browser.BrowserLauncher;

/**
 * A link in the sign-up screens' legal text: drawn in the given colour without an underline, a
 * tap opens its page in the browser.
 */
public final class UrlClickableSpan extends ClickableSpan {
    private final Uri uri;
    private final int color;

    public UrlClickableSpan(Uri uri, int color) {
        this.uri = uri;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        BrowserLauncher.openUrl(this.uri, view.getContext());
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setColor(this.color);
        paint.setUnderlineText(false);
    }
}
