package com.dalnera.ui.widget.base;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.bririnix.android.R;

/**
 * The undo bar of a screen: a {@link Banner} that takes the place of the screen's stub, ends its
 * message with a bold "Undo", and hands a tap to the given listener (which undoes the action).
 * It stays out of sight until first shown.
 */
public class UndoBar extends Banner {
    public UndoBar(ViewStub stub, View.OnClickListener listener) {
        super(stub.getContext());
        setId(stub.getInflatedId() != View.NO_ID ? stub.getInflatedId() : stub.getId());
        setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) stub.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(stub);
            ViewGroup.LayoutParams params = stub.getLayoutParams();
            parent.removeViewInLayout(stub);
            if (params != null) {
                parent.addView(this, index, params);
            } else {
                parent.addView(this, index);
            }
        }
        setOnClickListener(listener);
    }

    @Override
    public void show(String text, BannerAnimation animation) {
        super.show(text, animation);
        String undo = getResources().getString(R.string.undo);
        SpannableStringBuilder message = new SpannableStringBuilder(text).append("  ");
        int start = message.length();
        message.append(undo);
        message.setSpan(new StyleSpan(Typeface.BOLD), start, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(message);
    }
}
