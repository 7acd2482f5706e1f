/*
 * A clickable text span that calls its ViewerCallback's perform() on tap and draws its text white
 * (-1 as ARGB) with no underline.
 */
package com.bririnix.reels.viewer;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class ReelLinkSpan extends ClickableSpan {
    final ViewerCallback linkTarget;

    ReelLinkSpan(ViewerCallback target) {
        super();
        this.linkTarget = target;
    }

    @Override
    public final void onClick(View widget) {
        this.linkTarget.perform();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(-1);
        ds.setUnderlineText(false);
    }
}
