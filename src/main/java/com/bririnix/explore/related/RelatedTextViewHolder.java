/*
 * Wraps a single TextView, used for both the carousel's label cell and its item cells.
 */
package com.bririnix.explore.related;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

final class RelatedTextViewHolder extends RecyclerView.ViewHolder {
  public final TextView textView;

  RelatedTextViewHolder(TextView textView) {
    super(textView);
    this.textView = textView;
  }
}
