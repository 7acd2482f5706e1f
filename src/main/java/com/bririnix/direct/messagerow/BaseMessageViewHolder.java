package com.bririnix.direct.messagerow;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.direct.fragment.thread.DirectItemListener;

/**
 * A ViewHolder for use in message lists. The {@link #onSwipe(float, float)} and {@link #recycle()} methods have default behavior.
 *
 * @param <T> The {@link ListItem} type this ViewHolder can bind.
 */
public abstract class BaseMessageViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {

	public final DirectItemListener fragment;

	public BaseMessageViewHolder(View view, DirectItemListener fragment) {
		super(view);
		this.fragment = fragment;
	}

	protected abstract void bind(T t);

	/**
	 * Subclasses return false for rows that must not slide on swipe.
	 */
	protected boolean isTranslatable() {
		return true;
	}

	/**
	 * Moves the whole row by the first argument, only when isTranslatable is true; the second
	 * argument is unused here.
	 */
	protected void onSwipe(float distanceX, float distanceY) {
		if (isTranslatable()) {
			this.itemView.setTranslationX(distanceX);
		}
	}

	/**
	 * Binds an item to this holder.
	 */
	public void bindItem(T item) {
		bind(item);
	}

	/**
	 * Called when the view is recycled; does nothing by default.
	 */
	public void recycle() {
	}

	/** Whether a message is bound to this row; rows without messages have none. */
	protected boolean hasMessageItem() {
		return false;
	}

	/** The adapter's name for recycle. */
	public final void unbind() {
		recycle();
	}
}
