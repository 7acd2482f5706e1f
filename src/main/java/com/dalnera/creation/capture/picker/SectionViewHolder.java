package com.dalnera.creation.capture.picker;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;

/**
 * The holder of a drafts section row of the media picker (header or footer): one button whose
 * label follows the section's mode, hidden in HIDE mode.
 */
public final class SectionViewHolder extends ItemViewHolder {
    private final TextView actionView;

    public SectionViewHolder(View itemView) {
        super(itemView);
        this.actionView = (TextView) itemView;
    }

    /**
     * A new section row for parent; attach adds it to parent at once.
     */
    public static View inflate(ViewGroup parent, boolean attach) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (attach) {
            parent.addView(view);
        }
        return view;
    }

    /**
     * Shows the button that the section's mode offers; a tap hands the section to the callback.
     */
    public void bind(final SectionState section, final ItemCallback callback) {
        int label;
        switch (section.mode) {
            case SEE_ALL:
                label = R.string.see_all;
                break;
            case SEE_FEWER:
                label = R.string.drafts_see_fewer;
                break;
            case MANAGE:
                label = R.string.drafts_manage;
                break;
            default:
                label = 0;
                break;
        }
        if (label == 0) {
            this.actionView.setText(null);
            this.actionView.setOnClickListener(null);
            this.actionView.setClickable(false);
            return;
        }
        this.actionView.setText(label);
        this.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onSectionClicked(section);
                }
            }
        });
    }
}
