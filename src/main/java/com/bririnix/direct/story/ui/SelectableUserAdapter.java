/*
 * Section adapter for single-user rows in the visual recipient picker, binding RecipientItem
 * objects to selectable_user_row views. A new view gets a SelectableUserViewHolder as its tag,
 * with the checkbox styled at once. Every call, for new and recycled views alike, then rebinds
 * text, avatar and checked state and attaches a fresh SelectableUserClickListener that edits the
 * fragment's selection.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.visual.VisualRecipientPickerFragment;
import com.bririnix.direct.messaging.TextViewUtil;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.drawable.DrawableUtils;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.selectableview.DoubleSelectableAvatar;
import com.dalnera.ui.widget.selectableview.SingleSelectableAvatar;

public final class SelectableUserAdapter extends SectionAdapterBase {
    private final VisualRecipientPickerFragment fragment;

    public SelectableUserAdapter(VisualRecipientPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object extra) {
        adapterPosition.addViewType(0);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object extra) {
        // Setup runs only for a fresh view; later calls read back the holder stored as the tag.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selectable_user_row, viewGroup, false);
            SelectableUserViewHolder selectableUserViewHolder = new SelectableUserViewHolder();
            selectableUserViewHolder.container = (ViewGroup) view.findViewById(R.id.row_user_container);
            selectableUserViewHolder.username = (TextView) view.findViewById(R.id.row_user_username);
            selectableUserViewHolder.info = (TextView) view.findViewById(R.id.row_user_info);
            selectableUserViewHolder.singleAvatar = (SingleSelectableAvatar) view.findViewById(R.id.row_single_user_imageview);
            selectableUserViewHolder.doubleAvatar = (DoubleSelectableAvatar) view.findViewById(R.id.row_multiple_users_imageview);
            selectableUserViewHolder.checkBox = new LazyView<>((ViewStub) view.findViewById(R.id.selectable_user_row_checkbox_view_stub));
            // The checkbox is fetched at creation and given the palette-tinted background
            // directly, because this holder installs no inflate listener, unlike
            // RecipientRowHolder.
            CheckBox checkBox = selectableUserViewHolder.checkBox.get();
            Context context = viewGroup.getContext();
            int paletteColor = ThemeUtils.resolveColor(viewGroup.getContext(), R.attr.directPaletteColor5);
            checkBox.setBackground(DrawableUtils.createCheckboxDrawable(context, R.drawable.checkbox, DrawableUtils.DEFAULT_TINT,
                    R.drawable.circle_check, paletteColor));
            view.setTag(selectableUserViewHolder);
        }
        SelectableUserViewHolder selectableUserViewHolder2 = (SelectableUserViewHolder) view.getTag();
        RecipientItem recipientItem = (RecipientItem) item;
        VisualRecipientPickerFragment fragment = this.fragment;
        selectableUserViewHolder2.username.setText(recipientItem.name);
        // The verified badge depends on the item's single recipient.
        TextViewUtil.setMessageText(selectableUserViewHolder2.username, recipientItem.name, recipientItem.recipient.isVerified());
        // An empty or null subtitle hides the info line.
        if (TextUtils.isEmpty(recipientItem.subtitle)) {
            selectableUserViewHolder2.info.setVisibility(View.GONE);
        } else {
            selectableUserViewHolder2.info.setText(recipientItem.subtitle);
            selectableUserViewHolder2.info.setVisibility(View.VISIBLE);
        }
        // Items always hold a single recipient, so the double avatar is hidden and both avatars
        // are unselected to clear any state left on a recycled view.
        selectableUserViewHolder2.doubleAvatar.setSelected(false);
        selectableUserViewHolder2.singleAvatar.setSelected(false);
        selectableUserViewHolder2.singleAvatar.setUrl(recipientItem.recipient.profilePicUrl);
        selectableUserViewHolder2.singleAvatar.setVisibility(View.VISIBLE);
        selectableUserViewHolder2.doubleAvatar.setVisibility(View.GONE);
        // The checkbox mirrors item.selected, which the click listener updates, so a rebind shows
        // the last accepted toggle.
        selectableUserViewHolder2.checkBox.get().setChecked(recipientItem.selected);
        // A new listener on each bind ties the click to the item currently shown in this recycled
        // view, not the one the view was created for.
        selectableUserViewHolder2.container.setOnClickListener(new SelectableUserClickListener(selectableUserViewHolder2, fragment, recipientItem));
        return view;
    }
}
