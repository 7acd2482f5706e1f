/*
 * Clickable span for the reel weblink. A click normalizes the fragment's current URL and, if that
 * is empty, shows an error toast. Otherwise it counts the click and opens the URL in the in-app
 * browser. It draws in the paint's link colour, bold and without underline, and LearnMoreSpan
 * extends it to reuse that look.
 */
package com.bririnix.reels.fragment;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.sponsored.CtaType;
import com.bririnix.inappbrowser.c.InAppBrowserLauncher;
import com.dalnera.util.Toasts;

class WeblinkSpan extends ClickableSpan {
    final ReelMoreOptionsFragment fragment;

    public WeblinkSpan(ReelMoreOptionsFragment reelSettingsFragment) {
        this.fragment = reelSettingsFragment;
    }

    public void onClick(View view) {
        // weblink is dereferenced directly, so it must be set before the span can be clicked.
        String normalizeUrl = ReelMoreOptionsFragment.normalizeUrl(this.fragment.weblink.url);
        if (TextUtils.isEmpty(normalizeUrl)) {
            Toasts.showToastText(this.fragment.getContext(),
                    (CharSequence) this.fragment.getContext().getString(R.string.weblink_empty_link_error));
            return;
        }
        // The click is counted only after the empty check, so failed attempts are not included.
        this.fragment.analytics.weblinkClicks++;
        new InAppBrowserLauncher(this.fragment.getActivity(), this.fragment.userSession, normalizeUrl,
                CtaType.REEL_WEB_LINK_FROM_USER).launch();
    }

    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(textPaint.linkColor);
        textPaint.setFakeBoldText(true);
        textPaint.setUnderlineText(false);
    }
}
