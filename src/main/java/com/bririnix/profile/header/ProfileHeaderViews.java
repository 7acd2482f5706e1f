package com.bririnix.profile.header;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.gb.atnfas.R;
import com.bririnix.feed.ui.text.LinkTextView;

/**
 * Holds the profile header's views. The hashtag and link views sit in ViewStubs and are inflated
 * on first use.
 */
public final class ProfileHeaderViews {
    View profileHeader;
    TextView profileHeaderName;
    View headerView;
    LinkTextView profileHeaderText;
    TextView hereView;
    View footerView;
    TextView linkTextView;
    ViewStub profileHeaderHashtagStub;
    TextView profileHeaderHashtagView;
    ViewStub profileHeaderLinkViewStub;
    TextView profileHeaderLinkTextView;
    TextView profileHeaderCount;

    public final TextView getProfileLinkTextView() {
        // A ViewStub can be inflated only once, because it leaves the hierarchy afterwards. The
        // cached view lets repeat calls avoid a second inflate.
        if (this.profileHeaderLinkTextView == null) {
            this.profileHeaderLinkTextView = (TextView) this.profileHeaderLinkViewStub.inflate();
        }
        return this.profileHeaderLinkTextView;
    }

    public final TextView getHashtagView() {
        if (this.profileHeaderHashtagView == null) {
            this.profileHeaderHashtagView = (TextView) this.profileHeaderHashtagStub.inflate();
            // The colour is applied only at inflation, so it is set once per holder.
            this.profileHeaderHashtagView.setTextColor(this.profileHeader.getResources().getColor(R.color.blue_8));
        }
        return this.profileHeaderHashtagView;
    }
}
