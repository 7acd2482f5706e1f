package com.bririnix.reels.fragment;

import android.graphics.ColorFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
    // Text that is only whitespace counts as empty, so the send button stays disabled for it.
    boolean bool = !TextUtils.isEmpty(fragment.messageComposerText.getText().toString().trim());

    fragment.sendButton.setEnabled(bool);
    // The send button's colour and background are only changed while the redesign experiment is
    // off.
    if (!AccessExperiments.storiesReplyComposerRedesignEnabled.getValue().booleanValue())
    {
      Object localObject;
      if (bool)
      {
        localObject = ColorFilters.forColor(fragment.getResources().getColor(R.color.grey_0));
        fragment.sendButton.setBackgroundResource(com.gb.atnfas.R.drawable.send_button_background);
      }
      else
      {
        fragment.sendButton.setBackground(null);
        localObject = ColorFilters.forColor(fragment.getResources().getColor(R.color.grey_5));
      }
      ((ImageView)fragment.sendButton).setColorFilter((ColorFilter)localObject);
    }
    if (this.fragment.multiAuthorHelper != null)
    {
      ReactionToolbar reactionToolbar = this.fragment.multiAuthorHelper;
      boolean bool2 = TextUtils.isEmpty(editable.toString().trim());

      // 0 is View.VISIBLE and 8 is View.GONE. The toolbar shows only when it is allowed and the
      // input is blank after trimming.
      reactionToolbar.toolbar.setVisibility(reactionToolbar.visible && bool2 ? 0 : 8);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
