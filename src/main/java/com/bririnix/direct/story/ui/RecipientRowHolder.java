/*
 * Caches the views of a selectable_user_row for RecipientRowBinder and sets up its two lazily
 * inflated parts. The checkbox is styled by CheckBoxStyler, and inflating the one-tap area creates
 * actionHandler through OneTapStubInflater.
 */
package com.bririnix.direct.story.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.ui.widget.selectableview.DoubleSelectableAvatar;
import com.dalnera.ui.widget.selectableview.SingleSelectableAvatar;

final class RecipientRowHolder {
    /**
     * Null until the one-tap stub inflates; bindRow reads it only after calling oneTapStub.get().
     */
    OneTapSendButton actionHandler;
    final LazyView<CheckBox> checkBox;
    final ViewGroup container;
    final DoubleSelectableAvatar doubleAvatar;
    final TextView info;
    final LazyView<FrameLayout> oneTapStub;
    final SingleSelectableAvatar singleAvatar;
    final TextView username;

    public RecipientRowHolder(View view, boolean checked) {
        this.container = (ViewGroup) view.findViewById(R.id.row_user_container);
        this.username = (TextView) view.findViewById(R.id.row_user_username);
        this.info = (TextView) view.findViewById(R.id.row_user_info);
        this.singleAvatar = (SingleSelectableAvatar) view.findViewById(R.id.row_single_user_imageview);
        this.doubleAvatar = (DoubleSelectableAvatar) view.findViewById(R.id.row_multiple_users_imageview);
        this.checkBox = new LazyView<>((ViewStub) view.findViewById(R.id.selectable_user_row_checkbox_view_stub));
        // The listeners are attached in the constructor, before any get() call, so they are in
        // place when a stub first inflates; checked only picks the checkbox style.
        this.checkBox.inflateListener = new CheckBoxStyler(this, view, checked);
        this.oneTapStub = new LazyView<>((ViewStub) view.findViewById(R.id.one_tap_button_view_stub));
        this.oneTapStub.inflateListener = new OneTapStubInflater(this);
    }
}
