/*
 * Finds the hint TextView in a row view and sets it to the preview hint string resource.
 * createHolder must run first, because bind reads holder.hintText without checking it.
 */
package com.bririnix.genericsurvey.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;

/**
 * 预览提示 "Hint" 的视图绑定
 */
public final class HintViews {
    /**
     * 绑定视图对象到 {@link HintViewHolder}
     *
     */
    public static HintViewHolder createHolder(View rootView) {
        HintViewHolder holder = new HintViewHolder();
        holder.hintText = (TextView) rootView.findViewById(R.id.hint);
        return holder;
    }

    public static void bind(Context context, HintViewHolder holder) {
        holder.hintText.setText(context.getResources().getString(R.string.preview_hint_text));
    }
}
