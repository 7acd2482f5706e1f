/*
 * Mutable view cache for SelectableUserAdapter rows; the adapter fills every field right after
 * inflating and stores the holder as the view's tag.
 */
package com.bririnix.direct.story.ui;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.ui.widget.selectableview.DoubleSelectableAvatar;
import com.dalnera.ui.widget.selectableview.SingleSelectableAvatar;

final class SelectableUserViewHolder {
    LazyView<CheckBox> checkBox;
    ViewGroup container;
    TextView info;
    DoubleSelectableAvatar doubleAvatar;
    SingleSelectableAvatar singleAvatar;
    TextView username;

    SelectableUserViewHolder() {
    }
}
