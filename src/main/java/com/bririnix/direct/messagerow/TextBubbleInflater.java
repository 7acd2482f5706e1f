/*
 * Prepares the bubble's TightTextView when it is inflated: caps its width at the content width,
 * gives it a shared DoubleTapLinkMovement, and builds the ItemGestureListener that
 * TextBubbleBinder attaches in applyStyle.
 */
package com.bririnix.direct.messagerow;

import android.content.Context;
import android.view.View;

import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.feed.ui.text.DoubleTapLinkMovement;
import com.dalnera.common.ui.text.TightTextView;
import com.dalnera.common.ui.widget.stub.OnInflateListener;

final class TextBubbleInflater implements OnInflateListener {
	final TextBubbleBinder bubble;
	final ItemGestureCallback item;
	final DirectItemListener fragment;

	TextBubbleInflater(TextBubbleBinder bubble, ItemGestureCallback item, DirectItemListener fragment) {
		this.bubble = bubble;
		this.item = item;
		this.fragment = fragment;
	}

	@Override
	public final void onInflate(View view) {
		TightTextView textView = (TightTextView) view;
		textView.setMaxWidth(DirectMessageViewHolder.getContentWidth(this.bubble.context));

		Context context = this.bubble.context;
		// One instance, built with the first inflating context, serves every bubble.
		if (DoubleTapLinkMovement.instance == null) {
			DoubleTapLinkMovement.instance = new DoubleTapLinkMovement(context);
		}
		textView.setMovementMethod(DoubleTapLinkMovement.instance);

		// With no gesture callback the binder gets no handler, and applyStyle then sets a null
		// touch listener.
		bubble.touchHandler = item == null ? null : new ItemGestureListener(textView, item, fragment);
	}
}
