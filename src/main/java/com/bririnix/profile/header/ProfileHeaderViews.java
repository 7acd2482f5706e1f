/*
 * Holds the views of a profile header. Two of them, the link view and the hashtag view, are
 * created lazily from ViewStubs on first access, and the same instance is returned afterwards.
 */
package com.bririnix.profile.header;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.gb.atnfas.R;
import com.bririnix.feed.ui.text.LinkTextView;

public final class ProfileHeaderViews {
    View rootView;
    TextView nameView;
    View contentView;
    LinkTextView bioView;
    TextView actionView;
    View footerView;
    TextView linkTextView;
    ViewStub hashtagStub;
    TextView hashtagView;
    ViewStub linkStub;
    TextView linkView;
    TextView countView;

    public final TextView getLinkView() {
        // The stub is inflated only on the first call and the result is cached, because a ViewStub
        // can be inflated only once.
        if (this.linkView == null) {
            this.linkView = (TextView) this.linkStub.inflate();
        }
        return this.linkView;
    }

    public final TextView getHashtagView() {
        if (this.hashtagView == null) {
            this.hashtagView = (TextView) this.hashtagStub.inflate();
            // The blue text color is applied once, at inflation, so later calls return the view
            // without restyling it.
            this.hashtagView.setTextColor(this.rootView.getResources().getColor(R.color.blue_8));
        }
        return this.hashtagView;
    }
}
