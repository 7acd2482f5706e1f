/*
 * Clickable span that keeps a given text color and forwards every tap to its View.OnClickListener;
 * BaseLoginFragment.setLinkText builds it from the view's current text color.
 */
package com.bririnix.login.backupcodes;

import android.view.View;

import com.dalnera.ui.text.ColoredClickableSpan;

final class LinkSpan extends ColoredClickableSpan {
	final View.OnClickListener clickListener;

	LinkSpan(int color, View.OnClickListener clickListener) {
		super(color);
		this.clickListener = clickListener;
	}

	@Override
	public final void onClick(View widget) {
		this.clickListener.onClick(widget);
	}
}
