/*
 * Updates the reply composer after each text change. It enables the send button only when the
 * trimmed text is non-empty. When the redesign experiment is off, it also switches the button's
 * tint and background. It shows the reaction toolbar, if there is one, only while the input is
 * blank. The before and during change callbacks do nothing.
 */
package com.bririnix.reels.fragment;

import android.graphics.ColorFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.reels.ads.ReactionToolbar;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.experiments.AccessExperiments;

final class SearchTextWatcher
    implements TextWatcher
{
  final ReelViewerFragment fragment;

  SearchTextWatcher(ReelViewerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    ReelViewerFragment fragment = this.fragment;
    // Whitespace alone counts as empty. For example, "  " trims to "", so hasText is false and the
    // send button is disabled.
    boolean hasText = !TextUtils.isEmpty(fragment.messageComposerText.getText().toString().trim());

    fragment.sendButton.setEnabled(hasText);
    // Tinting applies only to the old composer design. The cast below requires sendButton to be an
    // ImageView.
    if (!AccessExperiments.storiesReplyComposerRedesignEnabled.getValue().booleanValue())
    {
      Object colorFilter;
      if (hasText)
      {
        colorFilter = ColorFilters.forColor(fragment.getResources().getColor(R.color.grey_0));
        fragment.sendButton.setBackgroundResource(com.gb.atnfas.R.drawable.send_button_background);
      }
      else
      {
        fragment.sendButton.setBackground(null);
        colorFilter = ColorFilters.forColor(fragment.getResources().getColor(R.color.grey_5));
      }
      ((ImageView)fragment.sendButton).setColorFilter((ColorFilter)colorFilter);
    }
    // multiAuthorHelper may be null, in which case no toolbar is touched. The blank check here
    // uses the edited text passed to the callback rather than the composer field.
    if (this.fragment.multiAuthorHelper != null)
    {
      ReactionToolbar reactionToolbar = this.fragment.multiAuthorHelper;
      boolean isBlank = TextUtils.isEmpty(editable.toString().trim());

      // The toolbar shows only when it is allowed and the input is blank after trimming.
      reactionToolbar.toolbar.setVisibility(reactionToolbar.visible && isBlank ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count)
  {
  }
}
