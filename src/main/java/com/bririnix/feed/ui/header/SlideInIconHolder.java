/*
 * Wraps the slide-in icon's ViewStub, inflating it at most once in inflateIcon and mirroring the
 * result into iconView.
 */
package com.bririnix.feed.ui.header;

import android.view.ViewStub;

import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

public final class SlideInIconHolder {
    private final ViewStub stub;

    public SlideInAndOutIconView icon;
    /** The same view as icon, once inflated. */
    public SlideInAndOutIconView iconView;

    public SlideInIconHolder(ViewStub stub) {
        this.stub = stub;
    }

    public final void inflateIcon() {
        if (this.icon == null)
            this.icon = (SlideInAndOutIconView) this.stub.inflate();
        this.iconView = this.icon;
    }
}
