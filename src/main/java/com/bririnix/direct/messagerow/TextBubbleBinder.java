/*
 * Styles a lazily created text bubble for a message row. The constructor gives the LazyView a
 * TextBubbleInflater, which fills touchHandler on inflation. bind and bindMine both go through
 * applyStyle, each with its own choice of bubble, size, padding and gravity. The three paddings
 * are static, so they are read from resources once and shared by every instance.
 */
package com.bririnix.direct.messagerow;

import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.dalnera.common.ui.text.TightTextView;
import com.dalnera.common.ui.widget.viewstub.LazyView;

public final class TextBubbleBinder implements MessageCallback {
	private static Integer horizontalPadding;
	private static Integer topPadding;
	private static Integer bottomPadding;
	ItemGestureListener touchHandler;
	final Context context;
	final LazyView<TightTextView> textHolder;

	public TextBubbleBinder(Context context, LazyView<TightTextView> textHolder, DirectItemListener fragment, ItemGestureCallback item) {
		this.context = context;
		this.textHolder = textHolder;
		this.textHolder.inflateListener = new TextBubbleInflater(this, item, fragment);
	}

	@Override
	public final void setOffset(float offset) {
		// The bubble only moves once textHolder has a view.
		if (textHolder.view != null) {
			textHolder.getView().setTranslationX(offset);
		}
	}

	private void applyStyle(int bubbleStyle, float textSize, int paddingH, int paddingTop, int paddingBottom, CharSequence text, ThreadMessageItem messageItem, int gravity) {
		TightTextView textView = textHolder.getView();

		GB.ChatBubbleColor(textView, bubbleStyle);

		textView.setTextSize(textSize);

		textView.setPadding(paddingH, paddingTop, paddingH, paddingBottom);

		textView.setOnTouchListener(this.touchHandler);

		textView.setText(text);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();

		layoutParams.gravity = gravity;

		textView.setLayoutParams(layoutParams);

		// touchHandler stays null when no gesture callback was given, so the selected item is only
		// recorded when a handler exists.
		if (touchHandler != null)
			touchHandler.selectedItem = messageItem;
	}

	public final void bind(ThreadMessageItem bindMessageItem, boolean isMine) {
		Resources resources = this.context.getResources();
		// Only horizontalPadding is checked because all three are set together; top and bottom
		// both read the vertical padding dimension.
		if (horizontalPadding == null) {
			bottomPadding = resources.getDimensionPixelOffset(R.dimen.direct_row_message_content_vertical_padding);
			topPadding = resources.getDimensionPixelOffset(R.dimen.direct_row_message_content_vertical_padding);
			horizontalPadding = resources.getDimensionPixelOffset(R.dimen.direct_row_message_content_horizontal_padding);
		}

		// isMine picks the grey bubble and the first gravity value; otherwise the white bubble and
		// the second value are used. Text is 16 sp.
		applyStyle(isMine?R.drawable.rounded_bubble_background_grey:R.drawable.rounded_bubble_background_white, 16.0f, horizontalPadding, topPadding, bottomPadding, bindMessageItem.text, bindMessageItem, isMine?8388613:8388611);
	}

	/**
	 * Uses bubble style 0, 30 sp text and zero padding; isRight chooses the gravity the same way
	 * isMine does in bind.
	 */
	public final void bindMine(ThreadMessageItem bindMessageItem, boolean isRight) {
		applyStyle(0, 30.0f, 0, 0, 0, bindMessageItem.text, bindMessageItem, isRight?8388613:8388611);
	}
}
